package com.lorvotia.config;

/** The mod's settings with their defaults; there is no config file. */
public final class AnkhConfig {

    private static final AnkhConfig INSTANCE = new AnkhConfig();

    /** How far, in blocks, a waiting observer may move from their grounded block. */
    public double observerRadius = 8.0;
    /** Whether the guardian may break blocks that keep it from its target. */
    public boolean guardianGriefing = true;
    /** The hardest block the guardian breaks; stone is 1.5, obsidian 50. */
    public float guardianMaxBlockHardness = 3.0F;
    /** At or below this fraction of its health the guardian backs off to eat. */
    public float guardianRetreatHealthFraction = 0.35F;
    /** How far, in blocks, the guardian may move from its lamp. */
    public double guardianLeashRadius = 16.0;
    /** How long a session lasts, in seconds. */
    public int countdownSeconds = 300;

    private AnkhConfig() {}

    public static AnkhConfig get() {
        return INSTANCE;
    }
}
