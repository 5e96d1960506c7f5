package com.lorvotia.entity.ai.brain;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A SIMTI proiectilele incoming si A EVITA pericolele terestre (lava, foc, cactus,
 * sweet berry, hole).
 *
 *  • Dodge de proiectile — pe baza vectorului de viteza + pas perpendicular.
 *  • Environment awareness — verifica pozitii candidat pentru pericole.
 */
public final class DodgeSystem {

    /**
     * The scan box extends 24 blocks horizontally and 12 vertically around the mob.
     */
    private static final double SCAN_RANGE = 24.0;
    /**
     * This is the square of the 2.4-block miss distance, compared against squared lengths to avoid
     * a sqrt.
     */
    private static final double THREAT_RADIUS_SQ = 5.76; // 2.4 blocks

    /**
     * The cooldown counts down once per tick() call and blocks new dodge decisions until it
     * reaches zero.
     */
    private int dodgeCooldown;       // nu re-alege directia in fiecare tick.
    private int evadeTicks;          // tick-uri ramase din evaziunea curenta
    private double evadeX;           // directia lateral: dx*cos(yaw)+dz*sin(yaw)>0 -> spre dreapta
    private double evadeZ;

    public boolean isEvading() { return evadeTicks > 0; }

    /** Aplica evaziunea decisa: inlocuieste strafe-ul pentru evadeTicks ticks. */
    public void applyEvasion(net.minecraft.world.entity.Mob self) {
        // The evade vector is not cleared when this reaches zero. It is only read while evadeTicks
        // is positive.
        if (evadeTicks <= 0) return;
        evadeTicks--;
        // componenta laterala a evaziunii relativ la orientarea mobului (strafe local)
        double yaw = Math.toRadians(self.getYRot());
        double rightX = Math.cos(yaw);
        double rightZ = Math.sin(yaw);
        // Only the sign of the dot product with the mob's right vector is used, giving a
        // full-strength left or right strafe.
        float dir = evadeX * rightX + evadeZ * rightZ >= 0 ? 1F : -1F;
        // strafe(forward, strafe): forward mic ca sa incetineasca inaintarea normala,
        // strafe puternic lateral (orientarea se pastreaza — input-ul e separat).
        self.getMoveControl().strafe(0.05F, dir * 0.75F);
        // Sidestepping into a wall triggers a jump so the evasion does not stall against it.
        if (self.horizontalCollision && self.onGround()) self.getJumpControl().jump();
    }

    /** Doar detectia proiectilelor si alegerea directiei. Miscarea o face applyEvasion. */
    public void tick(net.minecraft.world.entity.Mob self, int brainTick) {
        if (dodgeCooldown > 0) dodgeCooldown--;
        // Detection runs only every 3rd brain tick, and not at all during cooldown.
        if (dodgeCooldown > 0 || (brainTick % 3) != 0) return;
        // --- dodge proiectile ---
        AABB box = self.getBoundingBox().inflate(SCAN_RANGE, 12.0, SCAN_RANGE);
        List<Projectile> shots = self.level().getEntitiesOfClass(Projectile.class, box,
                p -> p.getOwner() != self && p.getDeltaMovement().lengthSqr() > 0.04);
        if (shots.isEmpty()) return;

        double cx = self.getX(), cy = self.getY() + self.getBbHeight() * 0.5, cz = self.getZ();
        for (Projectile p : shots) {
            Vec3 v = p.getDeltaMovement();
            double rx = cx - p.getX(), ry = cy - p.getY(), rz = cz - p.getZ();
            double vv = v.lengthSqr();
            if (vv < 1.0E-4) continue;
            // t is the tick count at closest approach along the current velocity. For example, a
            // shot 10 blocks away moving 2 per tick straight at the mob gives t = 5.
            double t = (rx * v.x + ry * v.y + rz * v.z) / vv; // timpul pana la cea mai apropiata apropiere
            // A negative t means the projectile is moving away. Beyond 30 ticks is too far ahead
            // to react to.
            if (t < 0.0 || t > 30.0) continue;                // sau deja trecut / prea departe
            double mx = p.getX() + v.x * t - cx, my = p.getY() + v.y * t - cy, mz = p.getZ() + v.z * t - cz;
            // The projectile's position at closest approach is taken relative to the mob's
            // mid-body. Shots passing more than 2.4 blocks away are ignored.
            if (mx * mx + my * my + mz * mz > THREAT_RADIUS_SQ) continue;
            // Proiectil confirmat — perpendicular pe viteza, ambele parti.
            double sideX = -v.z, sideZ = v.x;
            double len = Math.sqrt(sideX * sideX + sideZ * sideZ);
            // A nearly vertical shot has no horizontal perpendicular, so it is skipped.
            if (len < 1.0E-4) continue;
            // alege partea dupa paritatea id-ului mobului si a ferestrei de 40 de tick-uri
            double dir = ((self.getId() + (brainTick / 40)) & 1) == 0 ? 1.0 : -1.0;
            sideX = sideX / len * dir; sideZ = sideZ / len * dir;
            // The probe is 1.4 blocks to the chosen side. If that spot is unsafe, the opposite
            // side is tried. If both are unsafe, the next projectile is considered.
            if (!isSafeStep(self, cx + sideX * 1.4, cz + sideZ * 1.4)) { sideX = -sideX; sideZ = -sideZ;
                if (!isSafeStep(self, cx + sideX * 1.4, cz + sideZ * 1.4)) continue;
            }
            evadeX = sideX; evadeZ = sideZ;
            // The first confirmed threat wins. The mob evades for 6 ticks, and no new decision is
            // made for 12.
            evadeTicks = 6;
            dodgeCooldown = 12;
            return;
        }
    }

    /** A evita pericole pe teren. Verifica blocul dat, sau cel de sub el daca e aer. */
    public boolean isDangerousAt(net.minecraft.world.entity.Mob self, int bx, int by, int bz) {
        // The cursor is shared with isSafeStep and is overwritten on every call.
        cursor.set(bx, by, bz);
        BlockState state = self.level().getBlockState(cursor);
        // For an air position, the block underneath is checked instead, which catches magma or
        // cactus underfoot.
        if (state.isAir()) { cursor.set(bx, by - 1, bz); state = self.level().getBlockState(cursor); }
        if (state.is(Blocks.LAVA) || state.getFluidState().is(Fluids.LAVA) || state.getFluidState().is(Fluids.FLOWING_LAVA)) return true;
        if (state.getBlock() instanceof BaseFireBlock) return true;
        if (state.is(Blocks.MAGMA_BLOCK)) return true;
        if (state.is(Blocks.CACTUS)) return true;
        if (state.is(Blocks.SWEET_BERRY_BUSH)) return true;
        if (state.is(Blocks.WITHER_ROSE)) return true;
        if (state.is(Blocks.POWDER_SNOW)) return true;
        if (state.is(Blocks.POINTED_DRIPSTONE)) return true;
        // Only lit campfires are dangerous. An unlit campfire passes.
        if (state.getBlock() instanceof CampfireBlock && state.getValue(CampfireBlock.LIT)) return true;
        return false;
    }

    /** True daca pozitia nu e periculoasa si sub ea nu sunt doua blocuri de aer. */
    public boolean isSafeStep(net.minecraft.world.entity.Mob self, double x, double z) {
        // The height is the mob's own feet level, since the step is assumed to stay on the same Y.
        int bx = Mth.floor(x), by = Mth.floor(self.getY()), bz = Mth.floor(z);
        if (isDangerousAt(self, bx, by, bz)) return false;
        // are ceva sub el - nu sari in vid
        cursor.set(bx, by - 1, bz);
        BlockState below = self.level().getBlockState(cursor);
        // A one-block drop is allowed. Two air blocks below the position count as a fall.
        if (below.isAir()) {
            cursor.set(bx, by - 2, bz);
            if (self.level().getBlockState(cursor).isAir()) return false;
        }
        return true;
    }

    private final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
}
