package com.lorvotia.config;

/** The mod's settings with their defaults; there is no config file. */
public final class AnkhConfig {

    /**
     * One shared instance, and its fields are plain and mutable.
     */
    private static final AnkhConfig INSTANCE = new AnkhConfig();

    // Blocks a waiting observer may stray from their grounded block.
    public double observerRadius = 8.0;
    public boolean guardianGriefing = true;
    // Stone is 1.5, obsidian 50.
    public float guardianMaxBlockHardness = 3.0F;
    public float guardianRetreatHealthFraction = 0.35F;
    // Blocks the guardian may move from its lamp.
    public double guardianLeashRadius = 16.0;
    /**
     * Counted down once every 20 server ticks, so 300 lasts five minutes.
     */
    public int countdownSeconds = 300;

    private AnkhConfig() {}

    public static AnkhConfig get() {
        return INSTANCE;
    }
}
