// Stand-in: a player's connection on the server.
package net.minecraft.server.network;

import java.util.*;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {

    public ServerPlayer player;
    public Minecraft client;
    public final List<CustomPacketPayload> received = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void handleMovePlayer(ServerboundMovePlayerPacket packet) {
        player.setPos(packet.getX(player.getX()), packet.getY(player.getY()), packet.getZ(player.getZ()));
        StandInLoader.applyTail(this, "handleMovePlayer", packet);
    }

    public void teleport(double x, double y, double z, float yRot, float xRot) {
        // Sets the position at once; the game sends a teleport packet and waits for the client's
        // confirmation.
        player.setPos(x, y, z);
        player.setYRot(yRot);
        player.setXRot(xRot);
    }

    public void send(CustomPacketPayload payload) {
        received.add(payload);
        if (client != null) ClientPlayNetworking.receive(client, payload);
    }
}
