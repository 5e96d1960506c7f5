// Stand-in: see README.
package net.minecraft.resources;

/** A namespaced id such as {@code ankh:ankh}. */
public record Identifier(String namespace, String path) {

    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public String toString() { return namespace + ":" + path; }
}
