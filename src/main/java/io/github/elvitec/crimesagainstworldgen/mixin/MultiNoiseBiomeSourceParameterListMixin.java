/*
 * Hooks the end of the MultiNoiseBiomeSourceParameterList constructor. For the overworld preset
 * only, the list that was just built is replaced with what CrimesAgainstWorldgenApi.appendTo
 * returns for the overworld target, resolved through the same biome getter. Other presets keep
 * their vanilla list. Because this runs once at construction, projections registered after a list
 * is built never reach that list.
 */
package io.github.elvitec.crimesagainstworldgen.mixin;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.api.CrimesAgainstWorldgenApi;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Appends the overworld projections to the overworld preset's climate list when it is built.
 */
@Mixin(MultiNoiseBiomeSourceParameterList.class)
public abstract class MultiNoiseBiomeSourceParameterListMixin {
    @Shadow
    @Final
    @Mutable
    private Climate.ParameterList<Holder<Biome>> parameters;

    @Inject(
            method = "<init>(Lnet/minecraft/world/level/biome/MultiNoiseBiomeSourceParameterList$Preset;"
                    + "Lnet/minecraft/core/HolderGetter;)V",
            at = @At("RETURN")
    )
    private void crimesAgainstWorldgen$appendProjections(
            MultiNoiseBiomeSourceParameterList.Preset preset,
            HolderGetter<Biome> biomes,
            CallbackInfo info
    ) {
        if (preset == MultiNoiseBiomeSourceParameterList.Preset.OVERWORLD) {
            // ProjectionRulesTest expects appendTo to hand back the very same list when nothing
            // resolves, so the field may still hold the vanilla object.
            parameters = CrimesAgainstWorldgenApi.appendTo(BiomeProjectionTarget.OVERWORLD, parameters, biomes);
        }
    }
}
