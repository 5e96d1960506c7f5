// Stand-in: the attributes the mod reads.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {

    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 2.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7);

    private Attributes() {}
}
