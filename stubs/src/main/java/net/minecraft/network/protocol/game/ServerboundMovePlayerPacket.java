// Stand-in: see README.
package net.minecraft.network.protocol.game;

/** A client's new position. */
public record ServerboundMovePlayerPacket(double x, double y, double z) {

    public double getX(double fallback) { return x; }
    public double getY(double fallback) { return y; }
    public double getZ(double fallback) { return z; }
}
