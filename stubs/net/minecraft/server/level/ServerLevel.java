// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ParticleOptions> sentParticles = new ArrayList<>();

    public ServerLevel() { super(false); }

    public void sendParticles(ParticleOptions type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {
        // Records count copies and ignores the coordinates; Minecraft sends packets to nearby
        // players.
        sentParticles.addAll(Collections.nCopies(count, type));
    }
}
