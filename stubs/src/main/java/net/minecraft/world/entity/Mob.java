// Stand-in: a mob: a target, a server AI step each tick, and controls that record what they are asked.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Mob extends LivingEntity {

    private final PathNavigation navigation = new PathNavigation();
    private final MoveControl moveControl = new MoveControl();
    private final LookControl lookControl = new LookControl();
    private final JumpControl jumpControl = new JumpControl();
    private final Sensing sensing = new Sensing();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.ATTACK_DAMAGE); }

    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel server && isAlive()) customServerAiStep(server);
    }

    protected void customServerAiStep(ServerLevel level) {}
    public PathNavigation getNavigation() { return navigation; }
    public MoveControl getMoveControl() { return moveControl; }
    public LookControl getLookControl() { return lookControl; }
    public JumpControl getJumpControl() { return jumpControl; }
    public Sensing getSensing() { return sensing; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }

    public void lookAt(Entity entity, float yMax, float xMax) {
        // Turns yaw only, at once and without limits; the game also sets pitch and caps each turn
        // by yMax and xMax.
        setYRot((float) Math.toDegrees(Math.atan2(entity.getZ() - getZ(), entity.getX() - getX())) - 90.0F);
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target.hurtServer(level, new DamageSource(this, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public static class PathNavigation {

        private Vec3 target;

        /**
         * Always succeeds and only stores the point; the game plans a path, returns false when
         * none is found, and moves the mob.
         */
        public boolean moveTo(double x, double y, double z, double speed) { target = new Vec3(x, y, z); return true; }
        public void stop() { target = null; }
        public boolean isDone() { return target == null; }
        public boolean isInProgress() { return target != null; }
        public Vec3 getTarget() { return target; }
    }

    public static class MoveControl {

        public float strafeForwards;
        public float strafeRight;

        public void strafe(float forwards, float right) {
            strafeForwards = forwards;
            strafeRight = right;
        }
    }

    public static class LookControl {

        public Vec3 wanted;

        public void setLookAt(Entity entity, float yMax, float xMax) { setLookAt(entity.getX(), entity.getEyeY(), entity.getZ()); }
        public void setLookAt(double x, double y, double z) { wanted = new Vec3(x, y, z); }
    }

    public static class JumpControl {

        public boolean jump;

        public void jump() { jump = true; }
    }

    public class Sensing {

        public boolean hasLineOfSight(Entity target) {
            return level().clip(new ClipContext(getEyePosition(), target.getEyePosition(), ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, Mob.this)).getType() == HitResult.Type.MISS;
        }
    }
}
