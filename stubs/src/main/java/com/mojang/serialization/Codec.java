// Stand-in: turns a value into its stored form and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {

    /**
     * Returns plain objects; DataFixerUpper's Codec encodes through DynamicOps into a DataResult.
     */
    Object encode(A value);

    A decode(Object stored);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object stored) { return decoder.apply(stored); }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), stored -> to.apply(decode(stored)));
    }
}
