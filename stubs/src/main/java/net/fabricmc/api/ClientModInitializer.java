// Stand-in: see README.
package net.fabricmc.api;

/** The {@code client} entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
