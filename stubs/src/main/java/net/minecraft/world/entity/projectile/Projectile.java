// Stand-in: see README.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A projectile; the stand-in gives it a velocity and does not fly it. */
public abstract class Projectile extends Entity {

    private Entity owner;

    protected Projectile(EntityType<?> type, Level level) { super(type, level); }
    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize();
        Vec3 spread = new Vec3(getRandom().nextGaussian(), getRandom().nextGaussian(), getRandom().nextGaussian())
                .scale(0.0075 * inaccuracy);
        setDeltaMovement(dir.add(spread).scale(velocity));
    }
}
