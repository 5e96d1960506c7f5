// Stand-in: see README.
package net.fabricmc.api;

/** The {@code main} entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
