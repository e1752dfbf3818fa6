// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<MobEffects, MobEffectInstance> effects = new HashMap<>();
    private float health = 20.0f;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public boolean hurt(DamageSource source, float amount) {
        // Subtracts the full amount with no cooldown, armour or death; Minecraft applies all
        // three.
        health -= amount;
        return true;
    }

    public float getHealth() { return health; }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffects effect) { return effects.get(effect); }
}
