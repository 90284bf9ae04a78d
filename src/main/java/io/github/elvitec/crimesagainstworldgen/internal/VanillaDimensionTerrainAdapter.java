/*
 * Converts overworld blocks inside chunk cells whose biome is a Nether or End biome. Overworld
 * base stone becomes netherrack or end stone, water in the Nether becomes lava, and water or lava
 * in the End is removed. adapt walks every 4x4x4 biome cell of the chunk, classifies its noise
 * biome and passes non-overworld cells to adaptQuart, which rewrites each block through
 * adaptState. Cells never overlap, so each block is looked at only once per call.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionBiomeSupport.SourceDimension;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public final class VanillaDimensionTerrainAdapter {
   private static final BlockState NETHERRACK = Blocks.NETHERRACK.defaultBlockState();
   private static final BlockState END_STONE = Blocks.END_STONE.defaultBlockState();
   private static final BlockState LAVA = Blocks.LAVA.defaultBlockState();
   private static final BlockState AIR = Blocks.AIR.defaultBlockState();

   private VanillaDimensionTerrainAdapter() {
   }

   /**
    * A chunk is 16 blocks wide, so it holds 4 by 4 quart columns. Vertically, the loop runs over
    * every quart from the chunk's bottom to its top.
    */
   public static void adapt(ChunkAccess chunk) {
      ChunkPos chunkPos = chunk.getPos();
      int minBlockX = chunkPos.getMinBlockX();
      int minBlockZ = chunkPos.getMinBlockZ();
      int minY = chunk.getMinY();
      int maxY = chunk.getMaxY();
      int minQuartX = QuartPos.fromBlock(minBlockX);
      int minQuartZ = QuartPos.fromBlock(minBlockZ);
      int minQuartY = QuartPos.fromBlock(minY);
      int maxQuartY = QuartPos.fromBlock(maxY);
      BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

      for (int localQuartX = 0; localQuartX < 4; localQuartX++) {
         int quartX = minQuartX + localQuartX;
         int startX = minBlockX + localQuartX * 4;

         for (int localQuartZ = 0; localQuartZ < 4; localQuartZ++) {
            int quartZ = minQuartZ + localQuartZ;
            int startZ = minBlockZ + localQuartZ * 4;

            for (int quartY = minQuartY; quartY <= maxQuartY; quartY++) {
               Holder<Biome> biome = chunk.getNoiseBiome(quartX, quartY, quartZ);
               SourceDimension sourceDimension = VanillaDimensionBiomeSupport.classify(biome);

               if (sourceDimension != SourceDimension.NONE) {
                  // Clamps the 4-block cell to the chunk's height range; for example, quart -16
                  // covers blocks -64 through -61.
                  int startY = Math.max(minY, QuartPos.toBlock(quartY));
                  int endY = Math.min(maxY, startY + 3);
                  adaptQuart(chunk, cursor, startX, startY, startZ, endY, sourceDimension);
               }
            }
         }
      }
   }

   private static void adaptQuart(
      ChunkAccess chunk,
      BlockPos.MutableBlockPos cursor,
      int startX,
      int startY,
      int startZ,
      int endY,
      SourceDimension sourceDimension
   ) {
      for (int x = startX; x < startX + 4; x++) {
         for (int z = startZ; z < startZ + 4; z++) {
            for (int y = startY; y <= endY; y++) {
               cursor.set(x, y, z);
               BlockState current = chunk.getBlockState(cursor);
               BlockState replacement = adaptState(current, sourceDimension);
               if (replacement != null) {
                  chunk.setBlockState(cursor, replacement, 0);
               }
            }
         }
      }
   }

   /**
    * Only reached with NETHER or END, so the other branch of the stone case means End. Returns
    * null for blocks that need no change, and adaptQuart leaves those untouched.
    */
   private static BlockState adaptState(BlockState current, SourceDimension sourceDimension) {
      if (current.is(BlockTags.BASE_STONE_OVERWORLD)) {
         return sourceDimension == SourceDimension.NETHER ? NETHERRACK : END_STONE;
      }

      // Lava that is already present in the Nether is left as it is.
      if (sourceDimension == SourceDimension.NETHER && current.is(Blocks.WATER)) {
         return LAVA;
      }

      if (sourceDimension == SourceDimension.END && (current.is(Blocks.WATER) || current.is(Blocks.LAVA))) {
         return AIR;
      }

      return null;
   }
}
