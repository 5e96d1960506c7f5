// Stand-in: the client's side of its connection.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {}
