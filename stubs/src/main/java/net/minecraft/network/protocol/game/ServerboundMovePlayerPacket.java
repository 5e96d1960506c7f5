// Stand-in: a client's new position.
package net.minecraft.network.protocol.game;

public record ServerboundMovePlayerPacket(double x, double y, double z) {

    /**
     * The fallback is ignored; the game returns it for packets without a position.
     */
    public double getX(double fallback) { return x; }
    public double getY(double fallback) { return y; }
    public double getZ(double fallback) { return z; }
}
