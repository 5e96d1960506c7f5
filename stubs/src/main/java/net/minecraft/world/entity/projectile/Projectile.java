// Stand-in: a projectile; it gets a velocity and is not flown.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {

    private Entity owner;

    protected Projectile(EntityType<?> type, Level level) { super(type, level); }
    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize();
        Vec3 spread = new Vec3(getRandom().nextGaussian(), getRandom().nextGaussian(), getRandom().nextGaussian())
                .scale(0.0075 * inaccuracy);
        // This sets only the velocity, while Minecraft also turns the projectile to face along it.
        setDeltaMovement(dir.add(spread).scale(velocity));
    }
}
