package com.lorvotia.client.render;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

/** What the lamp renderer draws from: whether a guardian is tied here, and its offset from the lamp. */
public class LampRenderState extends EntityRenderState {

    public boolean hasZombie;
    /**
     * These are meaningful only when hasZombie is set.
     */
    public float zx;
    public float zy;
    public float zz;
}
