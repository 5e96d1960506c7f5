/*
 * Runs after the server finishes handling each movement packet, to keep a resurrection observer
 * near the block where the player was grounded. The player's session is looked up in per-server
 * resurrection state, and the radius is re-read from config on every packet. Correction goes
 * through the player's own connection as a teleport.
 */
package com.lorvotia.mixin;

import com.lorvotia.config.AnkhConfig;
import com.lorvotia.session.ResurrectionSession;
import com.lorvotia.session.ResurrectionState;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Observers cannot walk away; after each movement packet, a waiting observer
 * outside the configured radius around the grounded player is teleported back
 * just inside it.
 */
@Mixin(ServerGamePacketListenerImpl.class)
public abstract class ServerPlayNetworkHandlerMixin {

    @Shadow
    public ServerPlayer player;

    @Inject(method = "handleMovePlayer", at = @At("TAIL"))
    private void ankh$confineObserver(ServerboundMovePlayerPacket packet, CallbackInfo ci) {
        ServerPlayer p = this.player;
        if (p == null) return;
        MinecraftServer server = p.level().getServer();
        if (server == null) return;

        ResurrectionState state = ResurrectionState.get(server);
        ResurrectionSession session = state.get(p.getUUID());
        // No pulling in singleplayer, and only while waiting.
        if (session == null || session.isSingleplayer() || !session.isWaiting()) return;

        double radius = AnkhConfig.get().observerRadius;
        BlockPos g = session.getGroundedPos();
        // The block's horizontal middle is used, but its Y is kept, so the distance is measured
        // from the center of the block's floor.
        Vec3 center = new Vec3(g.getX() + 0.5, g.getY(), g.getZ() + 0.5);
        Vec3 pos = p.position();
        // Example: with radius 10, a player 10 or fewer blocks from the center is left alone, and
        // one 12 blocks away is moved.
        if (pos.distanceTo(center) <= radius) return;

        Vec3 dir = pos.subtract(center);
        // The target lies radius minus 0.5 along the outward direction: a player 12 away with
        // radius 10 lands 9.5 away, inside the check above. The near-zero branch avoids
        // normalizing a zero-length vector.
        Vec3 clamped = dir.lengthSqr() < 1.0e-4 ? center : center.add(dir.normalize().scale(radius - 0.5));
        // The player's current yaw and pitch are passed back, so only the position changes.
        p.connection.teleport(clamped.x, clamped.y, clamped.z, p.getYRot(), p.getXRot());
    }
}
