// Stand-in for Minecraft's Heightmap, written for this project's build; not Mojang's code.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    private Heightmap() {
    }

    public enum Types {
        /** The first block above everything that is neither air nor a fluid. */
        OCEAN_FLOOR_WG(state -> !state.is(Blocks.AIR) && !state.is(Blocks.WATER) && !state.is(Blocks.LAVA));

        private final Predicate<BlockState> opaque;

        Types(Predicate<BlockState> opaque) {
            this.opaque = opaque;
        }

        public boolean isOpaque(BlockState state) {
            return opaque.test(state);
        }
    }
}
