// Stand-in for DataFixerUpper's JsonOps: names gson's JsonElement as the format codecs decode.
package com.mojang.serialization;

public enum JsonOps {
	INSTANCE
}
