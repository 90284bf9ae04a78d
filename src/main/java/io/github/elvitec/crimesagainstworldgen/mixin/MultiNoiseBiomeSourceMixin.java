/*
 * Gives MultiNoiseBiomeSource two hooks that act only when its climate list is a
 * ProjectedClimateParameterList. One reports which projection target the list was built for. The
 * other takes over getNoiseBiome and passes the quart coordinates to the list along with the
 * sampled climate, so the list can choose by position as well as by climate. With any other list
 * the check answers false and vanilla lookup runs untouched.
 */
package io.github.elvitec.crimesagainstworldgen.mixin;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectedClimateParameterList;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectionAwareBiomeSource;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets a projected climate list pick by position as well as by climate.
 */
@Mixin(MultiNoiseBiomeSource.class)
public abstract class MultiNoiseBiomeSourceMixin implements ProjectionAwareBiomeSource {
    /**
     * Shadows the source's climate list; whether it is a projected list decides both hooks below.
     */
    @Shadow
    @Final
    private Climate.ParameterList<Holder<Biome>> parameters;

    /**
     * A plain list gives false whatever target is asked for.
     */
    @Override
    public boolean crimesAgainstWorldgen$hasProjectionTarget(BiomeProjectionTarget target) {
        return parameters instanceof ProjectedClimateParameterList projected && projected.target().equals(target);
    }

    /**
     * Injected at HEAD and cancellable, so setting a return value ends the call before vanilla's
     * own lookup runs.
     */
    @Inject(
            method = "getNoiseBiome(IIILnet/minecraft/world/level/biome/Climate$Sampler;)Lnet/minecraft/core/Holder;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void crimesAgainstWorldgen$findProjected(
            int x,
            int y,
            int z,
            Climate.Sampler sampler,
            CallbackInfoReturnable<Holder<Biome>> info
    ) {
        // The climate is sampled at the same quart coordinates vanilla would use, so only the
        // choice of biome changes, not the noise.
        if (parameters instanceof ProjectedClimateParameterList projected) {
            info.setReturnValue(projected.findValue(x, y, z, sampler.sample(x, y, z)));
        }
    }
}
