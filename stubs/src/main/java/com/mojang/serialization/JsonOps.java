// Stand-in for DataFixerUpper's JsonOps: names gson's JsonElement as the format codecs decode.
package com.mojang.serialization;

public final class JsonOps {
	public static final JsonOps INSTANCE = new JsonOps();
}
