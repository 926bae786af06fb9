/*
 * Adds a hook to the start of class_1657's method_5773 that calls SectionGenerator.checkNear with
 * the entity's level and method_73189() when three level checks pass.
 */
package com.obbevia.chamberworld.mixin;

import com.obbevia.chamberworld.SectionGenerator;

import net.minecraft.class_11565;
import net.minecraft.class_11890;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerTickMixin extends class_11890 implements class_11565 {
    /**
     * Needed only so the class compiles against its superclass constructor.
     */
    @SuppressWarnings("unused")
    protected PlayerTickMixin(class_1299<? extends class_1309> entityType, class_1937 level) {
        super(entityType, level);
    }
    
    /**
     * HEAD runs the hook before the method's own body on every call, and it never cancels, so the
     * original body still runs.
     */
    @Inject(at = @At("HEAD"), method = "method_5773")
    private void onTick(CallbackInfo info) {
        // On the server, in dimensions without a ceiling, generate sections near the player
        if (!method_73183().method_8608() && method_73183() instanceof class_3218 level && !method_73183().method_54719().method_54754()) {
            SectionGenerator.checkNear(level, method_73189());
        }
    }
}
