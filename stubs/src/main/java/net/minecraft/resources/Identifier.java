// Stand-in: a namespaced id such as ankh:ankh.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

    /**
     * Any text is accepted, while the game throws on characters not allowed in ids.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public String toString() { return namespace + ":" + path; }
}
