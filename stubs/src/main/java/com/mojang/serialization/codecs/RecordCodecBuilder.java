// Stand-in for DataFixerUpper's RecordCodecBuilder: decodes a JSON object field by field into a record.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	public static final class Instance<O> {
		/**
		 * Only four fields can be grouped here; DataFixerUpper offers group for one to sixteen
		 * fields.
		 */
		public <F1, F2, F3, F4> Group4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
			return new Group4<>(f1.field, f2.field, f3.field, f4.field);
		}
	}

	public record Group4<O, F1, F2, F3, F4>(MapCodec<F1> f1, MapCodec<F2> f2, MapCodec<F3> f3, MapCodec<F4> f4) {
		public Codec<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> constructor) {
			return json -> {
				JsonObject object = json.isJsonObject() ? json.getAsJsonObject() : Codec.fail("Not a JSON object: " + json);
				return constructor.apply(f1.decode(object), f2.decode(object), f3.decode(object), f4.decode(object));
			};
		}
	}

	@FunctionalInterface
	public interface Function4<T1, T2, T3, T4, R> {
		R apply(T1 t1, T2 t2, T3 t3, T4 t4);
	}
}
