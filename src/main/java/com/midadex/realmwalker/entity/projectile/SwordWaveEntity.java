/*
 * Runs a straight-flying wave projectile that moves itself each tick, damages living entities near
 * it, draws a particle arc, and is discarded when it hits a block or its tick count runs out. The
 * caster-side constructor places the wave at the owner's mid-height, and aimAt gives it velocity.
 * Tick only adds the current delta movement, so a wave with no velocity stays where it spawned and
 * draws no arc. Variant and scale live in synced entity data, while damage, the tick counter and
 * the set of already-hit UUIDs are plain fields. The variant picks both the particle type and the
 * extra effect applied to each entity hit.
 */
package com.midadex.realmwalker.entity.projectile;

import com.midadex.realmwalker.entity.RealmwalkerEntities;
import com.midadex.realmwalker.entity.variant.RealmwalkerVariant;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A crescent-shaped wave that flies forward, damaging every living entity it passes
 * through once, and is removed on block impact or after a fixed lifetime.
 * Themed per {@link RealmwalkerVariant}:
 *
 * <ul>
 *   <li>Overworld — damage only.</li>
 *   <li>Nether    — also sets the target on fire.</li>
 *   <li>End       — also pulls the target toward the caster.</li>
 *   <li>Deep      — also slows the target.</li>
 * </ul>
 */
public class SwordWaveEntity extends Projectile {

    // ---------------------------------------------------------------------
    // Synced fields
    // ---------------------------------------------------------------------
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.defineId(SwordWaveEntity.class, EntityDataSerializers.INT);
    /**
     * Both keys are registered against this class, so their ids follow declaration order; the
     * variant is stored as its ordinal, and scale multiplies both the hit reach and the arc size.
     */
    private static final EntityDataAccessor<Float> SCALE =
            SynchedEntityData.defineId(SwordWaveEntity.class, EntityDataSerializers.FLOAT);

    private static final double RAD_TO_DEG = 180.0 / Math.PI;
    /**
     * Blocks per tick passed to shoot in aimAt; with MAX_TICKS this gives about 39 × 0.85 ≈ 33
     * blocks of travel from this class's own moves.
     */
    private static final float FLIGHT_SPEED = 0.85f;
    /**
     * Tick discards the wave once the pre-incremented counter exceeds this, which happens after
     * its 39th move.
     */
    private static final int MAX_TICKS = 38;

    /**
     * Used only when the entity is built from its type alone, for example when it is loaded
     * without a Damage tag.
     */
    private float damage = 8.0f;
    private int ticksAlive;
    /**
     * UUIDs of entities already damaged, so each one is hurt at most once per wave even if it
     * stays in the reach box for several ticks.
     */
    private final Set<UUID> alreadyHit = new HashSet<>();

    public SwordWaveEntity(EntityType<? extends SwordWaveEntity> type, Level world) {
        super(type, world);
        // With no gravity the wave stays on the straight line set by aimAt.
        this.setNoGravity(true);
    }

    public SwordWaveEntity(Level world, LivingEntity owner, RealmwalkerVariant variant, float damage, float scale) {
        this(RealmwalkerEntities.SWORD_WAVE, world);
        this.setOwner(owner);
        this.setVariant(variant);
        this.damage = damage;
        this.setScale(scale);
        // Starts at the owner's mid-height, the same height aimAt targets on the victim, so a
        // level shot has dy near zero.
        this.setPos(owner.getX(), owner.getY(0.5), owner.getZ());
    }

    // ---------------------------------------------------------------------
    // Data accessors
    // ---------------------------------------------------------------------

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // These defaults hold until the constructor or saved data replace them.
        builder.define(VARIANT, RealmwalkerVariant.OVERWORLD.ordinal());
        builder.define(SCALE, 1.0f);
    }

    public RealmwalkerVariant getVariant() {
        // fromIndex wraps the stored int, so an out-of-range value read from NBT still yields a
        // variant.
        return RealmwalkerVariant.fromIndex(this.entityData.get(VARIANT));
    }

    public void setVariant(RealmwalkerVariant variant) {
        this.entityData.set(VARIANT, variant.ordinal());
    }

    public float getScale() {
        return this.entityData.get(SCALE);
    }

    public void setScale(float scale) {
        this.entityData.set(SCALE, scale);
    }

    // ---------------------------------------------------------------------
    // Flight
    // ---------------------------------------------------------------------

    /**
     * Launch the wave toward a target's current position.
     */
    public void aimAt(LivingEntity target) {
        double dx = target.getX() - this.getX();
        // Aim at the body centre.
        double dy = target.getY(0.5) - this.getY();
        double dz = target.getZ() - this.getZ();
        // Shoot turns the offset into a unit direction times FLIGHT_SPEED, with zero inaccuracy.
        this.shoot(dx, dy, dz, FLIGHT_SPEED, 0.0f);
        // Orients the wave right away instead of waiting for the first tick.
        this.updateRotation(this.getDeltaMovement());
    }

    @Override
    public void tick() {
        super.tick();

        // canHitEntity always returns false, so this ray reports only blocks along this tick's
        // movement; damagePierced handles entities instead.
        HitResult hitResult = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hitResult.getType() == HitResult.Type.BLOCK) {
            this.onHit(hitResult);
        }

        // Stops here once a block hit has discarded the wave on the server, so it neither damages
        // nor moves past the wall.
        if (this.isRemoved()) {
            return;
        }

        // Damage and particles run only on the server; sendParticles carries the particles to
        // clients.
        if (this.level() instanceof ServerLevel) {
            this.damagePierced();
            this.spawnCrescent();
        }

        // Advance and orient along the flight path.
        Vec3 velocity = this.getDeltaMovement();
        // The move comes after the damage pass, so each tick's reach box is centred where the wave
        // stood at the start of that tick.
        this.setPos(this.getX() + velocity.x, this.getY() + velocity.y, this.getZ() + velocity.z);
        this.updateRotation(velocity);

        // Because of the pre-increment, a fresh wave makes 39 moves before 39 > 38 discards it; a
        // loaded wave resumes from its saved count.
        if (++this.ticksAlive > MAX_TICKS) {
            this.discard();
        }
    }

    // ---------------------------------------------------------------------
    // Damage + VFX
    // ---------------------------------------------------------------------

    private void damagePierced() {
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }
        double reach = 1.2 * this.getScale();
        // At scale 1 the box grows 1.2 blocks each way horizontally and 1.0 vertically; scale 2
        // doubles both.
        AABB box = this.getBoundingBox().inflate(reach, 1.0 * this.getScale(), reach);
        // The filter skips the owner and anything already hit; if getOwner is null, the first test
        // excludes nobody.
        for (LivingEntity living : serverLevel.getEntitiesOfClass(LivingEntity.class, box,
                e -> e != this.getOwner() && !this.alreadyHit.contains(e.getUUID()))) {
            // The damage source names this wave as the direct source and the owner as the
            // attacker.
            living.hurt(this.damageSources().indirectMagic(this, this.getOwner()), this.damage);
            this.applyThemeEffect(living);
            // The UUID is recorded whatever hurt returned, so an entity that resisted the damage
            // is still never tried again.
            this.alreadyHit.add(living.getUUID());
        }
    }

    /** Draw a crescent of particles perpendicular to the flight path. */
    private void spawnCrescent() {
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 velocity = this.getDeltaMovement();
        // A wave with no velocity has no direction to draw along, so nothing is spawned.
        if (velocity.lengthSqr() < 1.0e-6) {
            return;
        }
        Vec3 forward = velocity.normalize();
        Vec3 worldUp = new Vec3(0.0, 1.0, 0.0);
        // forward × worldUp is a horizontal sideways vector; it vanishes when the wave flies
        // straight up or down, hence the fallback to the x axis.
        Vec3 side = forward.cross(worldUp);
        if (side.lengthSqr() < 1.0e-6) {
            side = new Vec3(1.0, 0.0, 0.0);
        }
        side = side.normalize();
        // Up is perpendicular to both side and forward, which completes an orthonormal frame
        // around the flight direction.
        Vec3 up = side.cross(forward).normalize();

        double radius = 1.1 * this.getScale();
        double sweep = Math.toRadians(150.0);
        // Scale 1 gives 10 segments, so 11 points per layer and 33 particles a tick; below scale
        // 0.6 the floor of 6 applies.
        int segments = Math.max(6, (int) (10 * this.getScale()));

        Vec3 origin = this.position();
        // Three layers offset sideways by −0.25, 0 and +0.25 times scale give the arc its
        // thickness.
        for (int layer = -1; layer <= 1; layer++) {
            Vec3 offset = side.scale(layer * 0.25 * this.getScale());
            for (int i = 0; i <= segments; i++) {
                // The angle runs from −75° at i=0 to +75° at i=segments; at 0° the point lies
                // radius blocks straight ahead, and at ±75° it sits about 0.97·radius above or
                // below and 0.26·radius ahead.
                double angle = ((double) i / segments - 0.5) * sweep;
                Vec3 point = origin
                        .add(up.scale(Math.sin(angle) * radius))
                        .add(forward.scale(Math.cos(angle) * radius))
                        .add(offset);
                // Spawns one particle at each exact point, with zero spread and zero speed.
                serverLevel.sendParticles(this.getVariant().particlePalette(),
                        point.x, point.y, point.z, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    // ---------------------------------------------------------------------
    // Collision + per-variant status
    // ---------------------------------------------------------------------

    private void updateRotation(Vec3 velocity) {
        // Keeps last tick's angles as the previous rotation before they are overwritten.
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
        double horizontal = velocity.horizontalDistance();
        // Yaw comes from atan2(x, z): a velocity of (0,0,1) gives 0° and (1,0,0) gives 90°.
        this.setYRot((float) (Mth.atan2(velocity.x, velocity.z) * RAD_TO_DEG));
        // Pitch comes from vertical speed over horizontal distance: (1,1,0) gives 45°.
        this.setXRot((float) (Mth.atan2(velocity.y, horizontal) * RAD_TO_DEG));
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        // The wave resolves its own damage in tick(); it should never stop on a single entity.
        return false;
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        // The wave is discarded only on the server; the client copy is not removed here.
        if (!this.level().isClientSide()) {
            this.discard();
        }
    }

    /** Per-theme secondary effect applied on hit, on top of the base crescent damage. */
    private void applyThemeEffect(LivingEntity living) {
        // OVERWORLD falls through to default and adds nothing beyond the damage.
        switch (this.getVariant()) {
            // Sets the target on fire for 40 ticks.
            case NETHER -> living.igniteForTicks(40);
            // Slowness for 30 ticks at amplifier 0, the lowest level.
            case DEEP -> living.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN, 30, 0));
            case END -> {
                // Briefly pull the pierced target toward the caster.
                if (this.getOwner() != null) {
                    // Because the full 3D offset is normalized, a height difference shrinks the
                    // horizontal pull: an owner at (0,64,0) and a target at (4,64,3) give
                    // (−4,0,−3)/5 × 0.3 = (−0.24, 0, −0.18).
                    Vec3 pull = this.getOwner().position().subtract(living.position()).normalize().scale(0.3);
                    living.push(pull.x, 0.0, pull.z);
                    // Flags the velocity change so it is sent to clients.
                    living.hurtMarked = true;
                }
            }
            default -> {
            }
        }
    }

    // ---------------------------------------------------------------------
    // NBT
    // ---------------------------------------------------------------------

    @Override
    protected void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        // The variant is saved as its ordinal, so reordering the enum changes what saved waves
        // load as.
        nbt.putInt("Variant", this.entityData.get(VARIANT));
        nbt.putFloat("Scale", this.getScale());
        nbt.putFloat("Damage", this.damage);
        nbt.putInt("TicksAlive", this.ticksAlive);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        // Each key is optional; when one is absent, its field keeps the value it already held.
        if (nbt.contains("Variant")) {
            this.entityData.set(VARIANT, nbt.getInt("Variant"));
        }
        if (nbt.contains("Scale")) {
            this.setScale(nbt.getFloat("Scale"));
        }
        if (nbt.contains("Damage")) {
            this.damage = nbt.getFloat("Damage");
        }
        // getInt yields 0 when TicksAlive is missing, which restarts the lifetime.
        this.ticksAlive = nbt.getInt("TicksAlive");
    }
}
