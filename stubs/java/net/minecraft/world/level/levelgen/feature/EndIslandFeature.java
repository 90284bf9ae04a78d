// Stand-in for Minecraft's EndIslandFeature, written for this project's build; not Mojang's code. A small
// blob of end stone whose top layer is at the origin.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

public class EndIslandFeature {
    public boolean place(FeaturePlaceContext<?> context) {
        BlockPos origin = context.origin();
        var cursor = new BlockPos.MutableBlockPos();
        for (var layer = 0; layer < 3; layer++) {
            var radius = 3 - layer;
            for (var x = -radius; x <= radius; x++) {
                for (var z = -radius; z <= radius; z++) {
                    if (x * x + z * z <= radius * radius) {
                        cursor.set(origin.getX() + x, origin.getY() - layer, origin.getZ() + z);
                        context.level().setBlock(cursor, Blocks.END_STONE.defaultBlockState(), 3);
                    }
                }
            }
        }
        return true;
    }
}
