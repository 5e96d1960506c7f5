// Stand-in: an arrow, spawned at its shooter's eyes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Arrow extends Projectile {

    public Arrow(Level level, LivingEntity owner) {
        super(EntityType.ARROW, level);
        setOwner(owner);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }
}
