// Stand-in: starts the mod from fabric.mod.json: lang file, mixins' TAIL injects, main and client entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.*;

import java.io.*;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.fabricmc.api.*;
import net.minecraft.network.chat.Component;

import org.objectweb.asm.*;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs mixin handlers by reflection, and only when target code calls applyTail with the method's
 * name, where Fabric Loader's Mixin rewrites the target class's bytecode as it loads.
 */
public final class StandInLoader {

    private record Injection(Object mixin, Method handler) {}

    private static final Map<String, List<Injection>> TAILS = new HashMap<>();
    private static boolean loaded;

    private StandInLoader() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            JsonObject mod = readJson("fabric.mod.json");
            Component.loadLanguage(mod.get("id").getAsString());
            for (JsonElement config : mod.getAsJsonArray("mixins")) applyMixins(readJson(config.getAsString()));
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement e : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(e)).onInitialize();
            for (JsonElement e : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(e)).onInitializeClient();
        } catch (Exception e) {
            throw new IllegalStateException("The mod failed to load", e);
        }
    }

    public static void applyTail(Object target, String method, Object... args) {
        for (Injection injection : TAILS.getOrDefault(target.getClass().getName() + "#" + method, List.of())) {
            try {
                for (Field f : injection.handler().getDeclaringClass().getDeclaredFields()) {
                    // Shadow fields get copies of the target's values before each call, so a
                    // handler's writes to them never reach the target, unlike Mixin.
                    if (f.isAnnotationPresent(Shadow.class)) f.set(injection.mixin(), target.getClass().getDeclaredField(f.getName()).get(target));
                }
                Object[] full = Arrays.copyOf(args, args.length + 1);
                full[args.length] = new CallbackInfo(method, false);
                injection.handler().invoke(injection.mixin(), full);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void applyMixins(JsonObject config) throws Exception {
        for (JsonElement name : config.getAsJsonArray("mixins")) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            Object instance = concreteSubclass(mixin).getDeclaredConstructor().newInstance();
            String target = mixinTarget(mixin);
            for (Method m : mixin.getDeclaredMethods()) {
                Inject inject = m.getAnnotation(Inject.class);
                if (inject == null) continue;
                m.setAccessible(true);
                // Each @Inject is filed as a tail injection, whatever its at point names.
                for (String method : inject.method()) {
                    TAILS.computeIfAbsent(target + "#" + method, k -> new ArrayList<>()).add(new Injection(instance, m));
                }
            }
        }
    }

    private static String mixinTarget(Class<?> mixin) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream("/" + Type.getInternalName(mixin) + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        for (AnnotationNode a : node.invisibleAnnotations) {
            if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                // Only the first listed target is used; Mixin applies the mixin to each one.
                return Class.forName(((Type) ((List<?>) a.values.get(1)).get(0)).getClassName()).getName();
            }
        }
        throw new IllegalStateException(mixin + " has no @Mixin target");
    }

    private static Class<?> concreteSubclass(Class<?> mixin) throws IllegalAccessException {
        String parent = Type.getInternalName(mixin);
        ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, parent + "$StandIn", null, parent, null);
        MethodVisitor init = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(0, 0);
        return MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(cw.toByteArray());
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static JsonObject readJson(String resource) throws java.io.IOException {
        try (InputStream in = StandInLoader.class.getResourceAsStream("/" + resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
