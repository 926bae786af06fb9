// Stand-in for DataFixerUpper's Codec: decodes gson's JsonElement, and encodes nothing.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

@FunctionalInterface
public interface Codec<A> {
	Codec<String> STRING = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString() ? json.getAsString() : fail("Not a string: " + json);

	A decode(JsonElement json);

	static <A> A fail(String message) {
		throw new IllegalArgumentException(message);
	}

	default DataResult<A> parse(JsonOps ops, JsonElement input) {
		try {
			return new DataResult<>(decode(input), null);
		} catch (RuntimeException e) {
			return new DataResult<>(null, e.getMessage());
		}
	}

	default Codec<List<A>> listOf() {
		return json -> json.isJsonArray() ? ((JsonArray) json).asList().stream().map(this::decode).toList() : fail("Not a list: " + json);
	}

	default MapCodec<A> fieldOf(String name) {
		return object -> object.has(name) ? within(name, () -> decode(object.get(name))) : fail("No key " + name + " in " + object);
	}

	private static <A> A within(String where, Supplier<A> decoding) {
		try {
			return decoding.get();
		} catch (RuntimeException e) {
			return fail(where + ": " + e.getMessage());
		}
	}

	static Codec<String> string(int min, int max) {
		return json -> {
			String value = STRING.decode(json);
			return value.length() >= min && value.length() <= max ? value : fail("String \"" + value + "\" is not " + min + " to " + max + " characters long");
		};
	}

	static Codec<Integer> intRange(int min, int max) {
		return range(min, max, JsonElement::getAsInt);
	}

	static Codec<Double> doubleRange(double min, double max) {
		return range(min, max, JsonElement::getAsDouble);
	}

	private static <N extends Comparable<N>> Codec<N> range(N min, N max, Function<JsonElement, N> read) {
		return json -> {
			N value = json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber() ? read.apply(json) : fail("Not a number: " + json);
			return value.compareTo(min) >= 0 && value.compareTo(max) <= 0 ? value : fail("Value " + value + " outside of range [" + min + ":" + max + "]");
		};
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return json -> {
			if (!json.isJsonObject()) return fail("Not a map: " + json);
			Map<K, V> map = new HashMap<>();
			for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
				// A key decoding equal to an earlier one silently overwrites it here, while
				// DataFixerUpper's map codec reports a duplicate entry.
				within(entry.getKey(), () -> map.put(keys.decode(new JsonPrimitive(entry.getKey())), values.decode(entry.getValue())));
			}
			return map;
		};
	}
}
