/*
 * Implements a spreading corruption block that turns solid neighbours into copies of itself, dries
 * up nearby water and affects entities standing on it. randomTick drives the main path: when
 * Purification.isCleansed returns true the block removes itself; otherwise it may clear water, and
 * if CAN_SPREAD is still true it picks one of its 26 surrounding positions that passes
 * isValidTarget. copperAbsorbsSpread can veto that position; otherwise the block places a new copy
 * of itself there or, rarely, a sculk block. checkAndDisableSpread clears CAN_SPREAD across a
 * connected group so that group stops spreading, and getDrops replaces loot-table drops with Silk
 * Touch or random obsidian results.
 */
package com.syrivio.corruption;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SculkShriekerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class NewObsidianBlock extends Block {
    /**
     * Spreading is allowed only while this is true, and the default state sets it to true. New
     * copies placed by spreading use the default state, so they can spread again. When it is
     * false, randomTick still evaporates the block and removes water but never spreads.
     */
    public static final BooleanProperty CAN_SPREAD = BooleanProperty.create("can_spread");

    /**
     * Random ticks must be enabled for randomTick to run at all. The strength call sets hardness
     * 25 and blast resistance 1200 on top of the copied obsidian properties.
     */
    public NewObsidianBlock() {
        super(Properties.ofFullCopy(Blocks.OBSIDIAN)
                .noLootTable() // No self-drop
                .randomTicks()
                .sound(SoundType.SCULK)
                .strength(25.0F, 1200.0F));
        // setValue on CAN_SPREAD only works because createBlockStateDefinition registers the
        // property.
        this.registerDefaultState(this.stateDefinition.any().setValue(CAN_SPREAD, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(CAN_SPREAD);
    }

    /**
     * Breadth-first walk over the 26-neighbour connectivity used by getAdjacentPositions. It sets
     * CAN_SPREAD to false on every connected copy of this block that still has it true. The walk
     * has no size limit, so a whole connected mass is processed in one call. If startPos does not
     * hold such a block, the loop ends after one pass and nothing changes.
     */
    public void checkAndDisableSpread(Level level, BlockPos startPos) {
        Queue<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        queue.add(startPos);
        visited.add(startPos);

        // The visited set marks each position once, so every block is read at most once even
        // though neighbours overlap heavily.
        while (!queue.isEmpty()) {
            BlockPos currentPos = queue.poll();
            BlockState state = level.getBlockState(currentPos);

            // Si le bloc ne fait pas partie du même réseau de NEW_OBSIDIAN, on arrête
            if (state.getBlock() != CorruptionMod.NEW_OBSIDIAN.get() || !state.getValue(CAN_SPREAD)) {
                // Positions that are not this block, or are already disabled, are recorded as
                // visited but not expanded, so the walk cannot cross them.
                continue;
            }

            // Désactiver la propagation sur ce bloc
            level.setBlock(currentPos, state.setValue(CAN_SPREAD, false), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);

            // Ajouter les voisins au réseau à vérifier
            for (BlockPos neighbor : getAdjacentPositions(currentPos)) {
                // Neighbours are queued before their state is checked, and the check happens when
                // they are polled.
                if (!visited.contains(neighbor)) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }
    }


    /**
     * Drops are decided here instead of by a loot table. With a Silk Touch tool the block drops
     * itself. Otherwise nextInt(4) gives 0 for crying obsidian and 1 for obsidian (25% each), and
     * 2 or 3 drop nothing (50%). When there is no tool parameter, the random branch is used.
     */
    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Vérifie si l'outil utilisé est enchanté avec Silk Touch
        ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);

        // isEnchanted short-circuits the check, so unenchanted tools skip the scan in
        // hasSilkTouch.
        if (tool != null && tool.isEnchanted() && hasSilkTouch(tool)) {
            // Retourne le bloc new_obsidian si Silk Touch est présent
            return List.of(new ItemStack(CorruptionMod.NEW_OBSIDIAN.get()));
        }

        // Si pas de Silk Touch, génère un Crying Obsidian (1 chance sur 4) ou un Obsidian standard (1 chance sur 4)
        Random random = new Random();
        // This uses a fresh java.util.Random on each call, not the level's random source.
        int dropChoice = random.nextInt(4);

        if (dropChoice == 0) {
            return List.of(new ItemStack(Blocks.CRYING_OBSIDIAN));
        } else if (dropChoice == 1) {
            return List.of(new ItemStack(Blocks.OBSIDIAN));
        }

        // Aucun drop si l'utilisateur n'a pas de Silk Touch et que le random n'a pas ciblé les blocs spéciaux
        return List.of();
    }

    /**
     * Vérifie si l'outil possède l'enchantement Silk Touch.
     */
    private static boolean hasSilkTouch(ItemStack stack) {
        // Scans every enchantment entry on the stack and accepts Silk Touch only at a level above
        // zero.
        for (var entry : stack.getEnchantments().entrySet()) {
            if (entry.getKey().is(Enchantments.SILK_TOUCH) && entry.getIntValue() > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs on every placement, including the placements randomTick makes when spreading. So each
     * spread step can also clear water and grow coral around the new block.
     */
    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);

        // World changes happen only on the server side.
        if (!level.isClientSide()) {
            if (ModConfigHandler.ENABLE_WATER_REMOVAL.get()) {
                removeWater((ServerLevel) level, pos);
            }
            // Calcul de la position au-dessus du bloc placé avec une chance de générer du corail ou un coral fan
            BlockPos abovePos = pos.above();
            // Coral is only considered when the space above is air, so no existing block is
            // overwritten. It then appears with a 1 in 20 chance, from a freshly created random
            // source.
            if (level.getBlockState(abovePos).isAir()) {
                RandomSource random = RandomSource.create();
                if (random.nextInt(20) == 0) { // 1 chance sur 20
                    Block coralBlockOrFan = getRandomCoralOrFan(random);
                    // WATERLOGGED is forced to false because the coral is placed into air.
                    level.setBlock(abovePos, coralBlockOrFan.defaultBlockState()
                            .setValue(BlockStateProperties.WATERLOGGED, false), Block.UPDATE_ALL);
                }
            }
        }
    }

    // Sélectionne un bloc de corail ou un coral fan aléatoirement
    private Block getRandomCoralOrFan(RandomSource random) {
        // Each of the ten dead corals and fans has a 1 in 10 chance. isValidTarget excludes
        // exactly these blocks, so spreading never overwrites the coral this block grows.
        Block[] coralBlocksAndFans = {
                Blocks.DEAD_BRAIN_CORAL, Blocks.DEAD_BUBBLE_CORAL, Blocks.DEAD_FIRE_CORAL, Blocks.DEAD_HORN_CORAL, Blocks.DEAD_TUBE_CORAL,
                Blocks.DEAD_BRAIN_CORAL_FAN, Blocks.DEAD_BUBBLE_CORAL_FAN, Blocks.DEAD_FIRE_CORAL_FAN, Blocks.DEAD_HORN_CORAL_FAN, Blocks.DEAD_TUBE_CORAL_FAN
        };
        return coralBlocksAndFans[random.nextInt(coralBlocksAndFans.length)];
    }

    /**
     * Called only on the server. It acts on at most one adjacent position per tick.
     */
    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Cleansing takes priority: the block removes itself and returns before any water removal
        // or spreading.
        if (Purification.isCleansed(level)) {
            evaporate(level, pos);
            return;
        }
        // Water is removed on every random tick, even when CAN_SPREAD is false.
        if (ModConfigHandler.ENABLE_WATER_REMOVAL.get()) {
            removeWater(level, pos);
        }

        // Vérifier si la propagation est encore active
        if (!state.getValue(CAN_SPREAD)) return;

        // The loop body runs exactly once.
        for (int i = 0; i < 1; i++) {
            List<BlockPos> validPositions = new ArrayList<>();

            for (BlockPos adjacent : getAdjacentPositions(pos)) {
                if (isValidTarget(level, adjacent)) {
                    validPositions.add(adjacent);
                }
            }

            // With no valid neighbour the tick does nothing more.
            if (!validPositions.isEmpty()) {
                BlockPos targetPos = validPositions.get(random.nextInt(validPositions.size()));

                // When copper absorbs the spread, nothing is placed at the target this tick.
                if (copperAbsorbsSpread(level, targetPos, random)) {
                    return;
                }

                // The chance is 1 in 400 for a sculk block, split evenly, so a shrieker and a
                // sensor each have a 1 in 800 chance. All other cases place a new copy of this
                // block.
                if (random.nextInt(400) == 0) {
                    Block sensorOrShrieker = random.nextBoolean() ? Blocks.SCULK_SHRIEKER : Blocks.SCULK_SENSOR;
                    level.setBlock(targetPos, sensorOrShrieker.defaultBlockState(), Block.UPDATE_ALL);

                    // Si c'est un Shrieker, ajoute une tick différée pour lui permettre de fonctionner
                    if (sensorOrShrieker == Blocks.SCULK_SHRIEKER) {
                        // The tick is scheduled before the second setBlock call, which replaces
                        // the state just placed.
                        level.scheduleTick(targetPos, sensorOrShrieker, 1); // Déclenchement après 1 tick
                        // CAN_SUMMON is set to true, the shrieker state in which it can summon a
                        // warden.
                        level.setBlock(targetPos, sensorOrShrieker.defaultBlockState().setValue(SculkShriekerBlock.CAN_SUMMON, true), Block.UPDATE_ALL);
                    }
                } else {
                    // Propagation normale
                    level.setBlock(targetPos, CorruptionMod.NEW_OBSIDIAN.get().defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }

    /**
     * Replaces this block with air and plays a small smoke puff and a quiet, high-pitched hiss at
     * its position.
     */
    private void evaporate(ServerLevel level, BlockPos pos) {
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

        // Six smoke particles spread up to 0.35 on each axis, centred just above the middle of the
        // block.
        level.sendParticles(ParticleTypes.SMOKE, pos.getX() + 0.5, pos.getY() + 0.6, pos.getZ() + 0.5, 6, 0.35, 0.35, 0.35, 0.02);

        level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS,
                0.2F, 1.7F); // volume |-| pitch
    }

    /**
     * Scans a 7 by 7 column from 3 blocks below the centre up to 45 above (maxRadius * 15), which
     * is 49 layers or 2401 positions. It turns any water block, source or flowing, and the listed
     * water plants into air. Waterlogged blocks are not the water block, so they are untouched.
     */
    private void removeWater(ServerLevel level, BlockPos center) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        // The check runs after the increment, so the scan stops at the 129th removal: 129 > 128
        // breaks out of all three loops.
        int maxWaterBlocks = 128;
        int currentRemoved = 0;

        int maxRadius = 3;
        boolean waterRemoved = false;

        scan:
        for (int x = -maxRadius; x <= maxRadius; x++) {
            for (int z = -maxRadius; z <= maxRadius; z++) {
                // With maxRadius 3, y runs from -3 to 45 inclusive.
                for (int y = -maxRadius; y <= maxRadius * 15; y++) {
                    mutablePos.set(center.getX() + x, center.getY() + y, center.getZ() + z);
                    BlockState state = level.getBlockState(mutablePos);

                    // Vérifie si c'est de l'eau ou une plante aquatique
                    if (state.getBlock() == Blocks.WATER || isWaterPlant(state)) {
                        level.setBlock(mutablePos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        currentRemoved++;
                        waterRemoved = true;

                        if (currentRemoved > maxWaterBlocks) break scan;
                    }
                }
            }
        }

        // Effects play once per call, at the centre rather than at each removed block.
        if (waterRemoved) {
            generateEvaporationEffects(level, center);
        }
    }

    /**
     * Treats five blocks as water plants, including lily pads that sit on the water surface.
     */
    private boolean isWaterPlant(BlockState state) {
        Block block = state.getBlock();
        return block == Blocks.SEAGRASS
                || block == Blocks.TALL_SEAGRASS
                || block == Blocks.KELP
                || block == Blocks.KELP_PLANT
                || block == Blocks.LILY_PAD;
    }

    /**
     * Larger than the effect in evaporate: 20 smoke particles around the block centre, with pitch
     * 2.
     */
    private void generateEvaporationEffects(ServerLevel level, BlockPos pos) {
        level.sendParticles(
                ParticleTypes.SMOKE,
                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                20, 0.5, 0.5, 0.5, 0.1);

        level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS,
                0.2F, 2);
    }

    // Vérifie si le bloc est du cuivre et gère la rouille si nécessaire
    private boolean copperAbsorbsSpread(ServerLevel level, BlockPos pos, RandomSource random) {
        // Returns true to cancel spreading onto pos. Waxed copper always absorbs the spread, and
        // with a 1 in 50 chance it loses its wax. Unwaxed copper absorbs it with a 9 in 10 chance
        // when exposed, 4 in 5 when weathered and 1 in 2 when oxidized. Any other block returns
        // false. Plain copper never gets here because isValidTarget already rejects it.
        BlockState blockState = level.getBlockState(pos);
        Block block = blockState.getBlock();

        List<Block> exposedCopperBlocks = List.of(
                Blocks.EXPOSED_COPPER,
                Blocks.EXPOSED_CUT_COPPER,
                Blocks.EXPOSED_CUT_COPPER_SLAB,
                Blocks.EXPOSED_CUT_COPPER_STAIRS
        );

        List<Block> weatheredCopperBlocks = List.of(
                Blocks.WEATHERED_COPPER,
                Blocks.WEATHERED_CUT_COPPER,
                Blocks.WEATHERED_CUT_COPPER_SLAB,
                Blocks.WEATHERED_CUT_COPPER_STAIRS
        );

        List<Block> oxidizedCopperBlocks = List.of(
                Blocks.OXIDIZED_COPPER,
                Blocks.OXIDIZED_CUT_COPPER,
                Blocks.OXIDIZED_CUT_COPPER_SLAB,
                Blocks.OXIDIZED_CUT_COPPER_STAIRS
        );

        List<Block> waxedCopperBlocks = List.of(
                Blocks.WAXED_COPPER_BLOCK,
                Blocks.WAXED_CUT_COPPER,
                Blocks.WAXED_CUT_COPPER_SLAB,
                Blocks.WAXED_CUT_COPPER_STAIRS,
                Blocks.WAXED_EXPOSED_COPPER,
                Blocks.WAXED_EXPOSED_CUT_COPPER,
                Blocks.WAXED_EXPOSED_CUT_COPPER_SLAB,
                Blocks.WAXED_EXPOSED_CUT_COPPER_STAIRS,
                Blocks.WAXED_WEATHERED_COPPER,
                Blocks.WAXED_WEATHERED_CUT_COPPER,
                Blocks.WAXED_WEATHERED_CUT_COPPER_SLAB,
                Blocks.WAXED_WEATHERED_CUT_COPPER_STAIRS,
                Blocks.WAXED_OXIDIZED_COPPER,
                Blocks.WAXED_OXIDIZED_CUT_COPPER,
                Blocks.WAXED_OXIDIZED_CUT_COPPER_SLAB,
                Blocks.WAXED_OXIDIZED_CUT_COPPER_STAIRS
        );

        Map<Block, Block> waxedToUnwaxedCopperMap = Map.ofEntries(
                Map.entry(Blocks.WAXED_COPPER_BLOCK, Blocks.COPPER_BLOCK),
                Map.entry(Blocks.WAXED_CUT_COPPER, Blocks.CUT_COPPER),
                Map.entry(Blocks.WAXED_CUT_COPPER_SLAB, Blocks.CUT_COPPER_SLAB),
                Map.entry(Blocks.WAXED_CUT_COPPER_STAIRS, Blocks.CUT_COPPER_STAIRS),
                Map.entry(Blocks.WAXED_EXPOSED_COPPER, Blocks.EXPOSED_COPPER),
                Map.entry(Blocks.WAXED_EXPOSED_CUT_COPPER, Blocks.EXPOSED_CUT_COPPER),
                Map.entry(Blocks.WAXED_EXPOSED_CUT_COPPER_SLAB, Blocks.EXPOSED_CUT_COPPER_SLAB),
                Map.entry(Blocks.WAXED_EXPOSED_CUT_COPPER_STAIRS, Blocks.EXPOSED_CUT_COPPER_STAIRS),
                Map.entry(Blocks.WAXED_WEATHERED_COPPER, Blocks.WEATHERED_COPPER),
                Map.entry(Blocks.WAXED_WEATHERED_CUT_COPPER, Blocks.WEATHERED_CUT_COPPER),
                Map.entry(Blocks.WAXED_WEATHERED_CUT_COPPER_SLAB, Blocks.WEATHERED_CUT_COPPER_SLAB),
                Map.entry(Blocks.WAXED_WEATHERED_CUT_COPPER_STAIRS, Blocks.WEATHERED_CUT_COPPER_STAIRS),
                Map.entry(Blocks.WAXED_OXIDIZED_COPPER, Blocks.OXIDIZED_COPPER),
                Map.entry(Blocks.WAXED_OXIDIZED_CUT_COPPER, Blocks.OXIDIZED_CUT_COPPER),
                Map.entry(Blocks.WAXED_OXIDIZED_CUT_COPPER_SLAB, Blocks.OXIDIZED_CUT_COPPER_SLAB),
                Map.entry(Blocks.WAXED_OXIDIZED_CUT_COPPER_STAIRS, Blocks.OXIDIZED_CUT_COPPER_STAIRS)
        );

        // Every block in the waxed list has an entry in waxedToUnwaxedCopperMap, so the lookup
        // below finds a result for each of them.
        if (waxedCopperBlocks.contains(block)) {
            System.out.println("Is Waxed");
            if (random.nextInt(50) == 0) {
                Block unwaxedBlock = waxedToUnwaxedCopperMap.get(block);
                if (unwaxedBlock != null) {
                    System.out.println("Set CopperBlock");
                    BlockState newState = unwaxedBlock.defaultBlockState();

                    // Only facing, slab type and waterlogging are copied onto the unwaxed state,
                    // and any other property takes its default value.
                    if (blockState.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
                        newState = newState.setValue(BlockStateProperties.HORIZONTAL_FACING, blockState.getValue(BlockStateProperties.HORIZONTAL_FACING));
                    }
                    if (blockState.hasProperty(BlockStateProperties.SLAB_TYPE)) {
                        newState = newState.setValue(BlockStateProperties.SLAB_TYPE, blockState.getValue(BlockStateProperties.SLAB_TYPE));
                    }
                    if (blockState.hasProperty(BlockStateProperties.WATERLOGGED)) {
                        newState = newState.setValue(BlockStateProperties.WATERLOGGED, blockState.getValue(BlockStateProperties.WATERLOGGED));
                    }

                    level.setBlock(pos, newState, Block.UPDATE_ALL);
                }
            }
            // This returns true whether or not the wax was removed, so waxed copper is never
            // overwritten.
            return true;
        } else if (exposedCopperBlocks.contains(block)) {
            // On a roll of 0 the branch falls through to return false, and randomTick then
            // replaces the copper with a copy of this block.
            if (random.nextInt(10) != 0) {
                return true;
            }
        } else if (weatheredCopperBlocks.contains(block)) {
            if (random.nextInt(5) != 0) {
                return true;
            }
        } else if (oxidizedCopperBlocks.contains(block)) {
            if (random.nextInt(2) != 0) {
                return true;
            }
        }

        return false;
    }

    // Récupère les positions adjacentes
    private List<BlockPos> getAdjacentPositions(BlockPos pos) {
        // Returns all 26 positions in the 3 by 3 by 3 cube around pos, including edges and
        // corners, ordered by x, then y, then z.
        List<BlockPos> positions = new ArrayList<>();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue; // Ignorer le bloc lui-même
                    positions.add(pos.offset(dx, dy, dz));
                }
            }
        }
        return positions;
    }

    /**
     * Runs on the client only. Each call has a 20% chance to emit one smoke particle that rises
     * from the top face.
     */
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.animateTick(state, level, pos, random);

        // 20% de chances de génerer une particule
        if (random.nextFloat() < 0.2f) {
            // nextFloat lies in [0, 1), so the offset lies in [-0.25, 0.25) and stays within the
            // middle half of the face.
            double offsetX = (random.nextFloat() - 0.5) * 0.5; // Décalage aléatoire sur l'axe X
            double offsetY = 1.0;
            double offsetZ = (random.nextFloat() - 0.5) * 0.5; // Décalage aléatoire sur l'axe Z

            level.addParticle(
                    ParticleTypes.SMOKE,
                    pos.getX() + 0.5 + offsetX,
                    pos.getY() + offsetY,
                    pos.getZ() + 0.5 + offsetZ,
                    0, 0.05, 0);
        }
    }

    // Vérifie si le bloc cible est valide pour la contamination
    private boolean isValidTarget(ServerLevel level, BlockPos pos) {
        // A target must be non-air and touch air or flowing water on at least one of its six
        // faces. This keeps spreading along exposed surfaces instead of through buried solid
        // blocks. Bedrock, this block, sculk sensors and shriekers, dead coral and plain copper
        // are never targets.
        BlockState blockState = level.getBlockState(pos);
        Block block = blockState.getBlock();

        // Définir les exclusions
        boolean isAir = blockState.isAir();
        boolean hasAdjacentAir = hasAirAdjacent(level, pos);
        boolean hasAdjacentFlowingWater = hasFlowingWaterAdjacent(level, pos); // Vérifie si l'eau qui coule est adjacente
        boolean isBedrock = block == Blocks.BEDROCK;
        boolean isNewObsidian = block == CorruptionMod.NEW_OBSIDIAN.get();
        boolean isSculk = block == Blocks.SCULK_SENSOR || block == Blocks.SCULK_SHRIEKER; // Exclus Sculk
        // Water is excluded only when the config option is on. With it off, a water block that
        // touches air or flowing water can be replaced.
        boolean isWater = ModConfigHandler.ENABLE_WATER_REMOVAL.get() && block == Blocks.WATER; // Exclus Water si config activée

        // Bloc exclus (corail mort et cuivre brut non-enduits)
        List<Block> deadCorals = List.of(
                Blocks.DEAD_BRAIN_CORAL, Blocks.DEAD_BUBBLE_CORAL, Blocks.DEAD_FIRE_CORAL, Blocks.DEAD_HORN_CORAL, Blocks.DEAD_TUBE_CORAL,
                Blocks.DEAD_BRAIN_CORAL_FAN, Blocks.DEAD_BUBBLE_CORAL_FAN, Blocks.DEAD_FIRE_CORAL_FAN, Blocks.DEAD_HORN_CORAL_FAN, Blocks.DEAD_TUBE_CORAL_FAN
        );

        List<Block> pureUnwaxedCopperBlocks = List.of(
                Blocks.COPPER_BLOCK, Blocks.CUT_COPPER, Blocks.CUT_COPPER_SLAB, Blocks.CUT_COPPER_STAIRS
        );

        // Exclure ces blocs spécifiques
        return !isAir
                && (hasAdjacentAir || hasAdjacentFlowingWater)
                && !isBedrock
                && !isNewObsidian
                && !isSculk
                && !isWater
                && !deadCorals.contains(block)
                && !pureUnwaxedCopperBlocks.contains(block);
    }

    /**
     * Server side only. A skeleton is removed and replaced by a persistent wither skeleton with
     * the same position and rotation. A player gets one second of Darkness with no ambient flag
     * and no particles. Any entity other than a player, warden or wither skeleton takes hot-floor
     * damage.
     */
    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (!level.isClientSide()) {
            if (entity instanceof Skeleton skeleton) {
                skeleton.discard();

                WitherSkeleton witherSkeleton = EntityType.WITHER_SKELETON.create(level);
                if (witherSkeleton != null) {
                    witherSkeleton.moveTo(skeleton.getX(), skeleton.getY(), skeleton.getZ(), skeleton.getYRot(), skeleton.getXRot());
                    // Pour que les Wither Skeleton n'ont pas de despawn
                    witherSkeleton.setPersistenceRequired();
                    level.addFreshEntity(witherSkeleton);
                }
            }

            if (entity instanceof Player player) {
                player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 20, 0, false, false));
            }

            // Applique des dégâts si l'entité n'est pas un joueur, un Warden ni un Wither Skeleton
            if (!(entity instanceof Player) && !(entity instanceof Warden) && !(entity instanceof WitherSkeleton)) {
                // Damage is limited by the last hit time stored on the entity. For example, with a
                // last hit at tick 100, contact at tick 115 does nothing (15 < 20), and contact at
                // tick 120 deals 1 damage and stores 120.
                long currentTime = level.getGameTime();
                long lastDamageTime = entity.getData(CorruptionMod.OBSIDIAN_DAMAGE_TIME);

                // Vérifie si 1 seconde (20 ticks) s'est écoulée depuis les derniers dégâts
                if (currentTime - lastDamageTime >= 20) {
                    entity.hurt(level.damageSources().hotFloor(), 1.0F); // 1 point de dégâts
                    entity.setData(CorruptionMod.OBSIDIAN_DAMAGE_TIME, currentTime); // Met à jour le dernier moment de contact
                }
            }
        }

        super.stepOn(level, pos, state, entity);
    }

    // Vérifie si au moins un bloc autour est de l'air
    private boolean hasAirAdjacent(ServerLevel level, BlockPos pos) {
        // Checks only the six face neighbours, not the 26 positions used for spreading.
        return level.getBlockState(pos.above()).isAir() ||
                level.getBlockState(pos.below()).isAir() ||
                level.getBlockState(pos.north()).isAir() ||
                level.getBlockState(pos.south()).isAir() ||
                level.getBlockState(pos.east()).isAir() ||
                level.getBlockState(pos.west()).isAir();
    }

    // Vérifie si au moins un bloc d'eau en mouvement est adjacent
    private boolean hasFlowingWaterAdjacent(ServerLevel level, BlockPos pos) {
        // Checks the same six faces as hasAirAdjacent, using isFlowingWater.
        return isFlowingWater(level.getBlockState(pos.above())) ||
                isFlowingWater(level.getBlockState(pos.below())) ||
                isFlowingWater(level.getBlockState(pos.north())) ||
                isFlowingWater(level.getBlockState(pos.south())) ||
                isFlowingWater(level.getBlockState(pos.east())) ||
                isFlowingWater(level.getBlockState(pos.west()));
    }

    // Vérifie si le bloc d'eau est en mouvement (concept basé sur la valeur de LEVEL)
    private boolean isFlowingWater(BlockState blockState) {
        // A water source has LEVEL 0, so only non-source water counts as flowing.
        return blockState.getBlock() == Blocks.WATER && blockState.getValue(LiquidBlock.LEVEL) > 0;
    }
}
