// Stand-in for Minecraft's WorldGenRegion, written for this project's build; not Mojang's code. The region
// is the one chunk being decorated.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public class WorldGenRegion implements WorldGenLevel {
    private final ChunkAccess chunk;

    public WorldGenRegion(ChunkAccess chunk) {
        this.chunk = chunk;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        // Reads the raw quart; Minecraft blurs quart borders through BiomeManager.
        return chunk.getNoiseBiome(QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(pos.getY()), QuartPos.fromBlock(pos.getZ()));
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        return chunk.getHeight(type, x, z);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return chunk.getBlockState(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        chunk.setBlockState(pos, state, flags);
        // Always true; Minecraft's setBlock can refuse positions outside the region.
        return true;
    }
}
