package unnamed;

import java.nio.IntBuffer;

/**
 * Renderer that owns the particle factory and the counters and queues used while drawing.
 */
public final class DisplayListRenderer2 
implements Renderer { 
	
	public int count;
	public Minecraft level;
	public ServerWorld owner;
	private IntBuffer pixelBuffer;
	public TextureManager2 particleManager;
	public int cellY;
	public FlowQueue2 particleQueue;
	public int visitedCount;
	public int spawnCount;
	public BlockRenderer spawnQueue;
	public int drawnCount;

	/**
	 * Creates the particle for a key, adds it to the level's effects and returns it. Returns null
	 * if a required reference is missing, the particle is out of range or suppressed by render
	 * mode, the config disables it, or the key is unknown.
	 */
	private PhysicsParticle createParticle(String texKey, double posX, double posY, double posZ, double velX, double velY, double velZ) {
		// All three references must be set, since the player position drives the range check and
		// the effects hold the particle.
		if(level != null && level.playerPos != null && level.effects != null) {
			int renderMode = level.renderState.mode;
			// In mode 1, one particle in three is bumped to mode 2 and then dropped by the mode
			// check, so about two thirds of the distance-limited particles spawn. Modes above 1
			// spawn none of them.
			if(renderMode == 1 && owner.rand.nextInt(3) == 0) {
				renderMode = 2;
			}
			double dX = level.playerPos.x - posX;
			double dY = level.playerPos.y - posY;
			double dZ = level.playerPos.z - posZ;
			PhysicsParticle particle = null;
			// These effects are spawned regardless of distance and render mode
			if(texKey.equals(ClientStrings.stringTable[938])) {
				if(Config.isEmitterEnabled()) {
					level.effects.addEffect(particle = new SmokeEmitter(owner, posX, posY, posZ, velX, velY, velZ));
				}
			} else if(texKey.equals(ClientStrings.stringTable[939])) {
				if(Config.isEmitterEnabled()) {
					level.effects.addEffect(particle = new SparkParticle2(particleManager, owner, posX, posY, posZ, velX, velY, velZ));
				}
			} else if(texKey.equals(ClientStrings.stringTable[940])) {
				level.effects.addEffect(particle = new ColoredParticle(owner, posX, posY, posZ, velX, velY, velZ, level.effects));
			}
			// These kinds were already added to the effects above, so they return here and are
			// never added twice. If the config disables one, the key falls through to the checks
			// below.
			if(particle != null) {
				return particle;
			}
			// Particles farther than this from the player are not spawned
			double maxDist = (double)16;
			if(texKey.equals(StringTable2.stringTable[1018])) {
				maxDist = (double)14;
				maxDist *= maxDist;
			}
			if(dX * dX + dY * dY + dZ * dZ > maxDist * maxDist) {
				return null;
			}
			if(renderMode > 1) {
				return null;
			}
			if(texKey.equals(StringTable2.stringTable[988])) {
				ColorMapLoader.registerWithOwner(particle = new ParticleSpark(owner, posX, posY, posZ, velX, velY, velZ), owner);
			} else if(texKey.equals(ClientStrings.stringTable[941])) {
				if(Config.isSpreadEnabled()) {
					particle = new SpreadParticle(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[942])) {
				if(Config.isSmoke7Enabled()) {
					particle = new SmokeParticle7(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[943])) {
				ColorMapLoader.attach(particle = new SmokeParticle7(owner, posX, posY, posZ, velX, velY, velZ));
			} else if(texKey.equals(StringTable2.stringTable[1018])) {
				particle = new Projectile(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[944])) {
				particle = new Projectile(owner, posX, posY, posZ, velX, velY, velZ);
				// Red is scaled to 30% and green to 80%, and blue is left unchanged.
				particle.setColor(particle.red * .3F, particle.green * .8F, particle.blue);
				particle.nextFrame();
			} else if(texKey.equals(StringTable2.stringTable[989])) {
				if(Config.isBurstEnabled()) {
					particle = new SmokeParticle(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[945])) {
				if(Config.isPoseEnabled() && (!ClientContext.getInstance().settings.ready.ready || (Boolean) ClientContext.getInstance().settings.ready.enabled.value)) {
					// The velocity arguments carry an RGB color, not motion, so the particle is
					// spawned at rest and colored below.
					particle = new BurstParticle(owner, posX, posY, posZ, 0, 0, 0);
					if(ClientContext.getInstance().settings.ready.ready) {
						// Settings values are percentages, scaled to an alpha from 0 to 1, so 50
						// gives 0.5.
						particle.alpha = (Float) ClientContext.getInstance().settings.ready.padding.value / (float)100;
					}
					particle.setColor((float)velX, (float)velY, (float)velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[946])) {
				if(Config.isPoseEnabled() && (!ClientContext.getInstance().settings.ready.ready || (Boolean) ClientContext.getInstance().settings.ready.enabled.value)) {
					particle = new BurstParticle(owner, posX, posY, posZ, 0, 0, 0);
					if(ClientContext.getInstance().settings.ready.ready) {
						particle.alpha = (Float) ClientContext.getInstance().settings.ready.borderWidth.value / (float)100;
					} else {
						// Without ready settings this kind defaults to an alpha of 0.15.
						particle.alpha = .15F;
					}
					particle.setColor((float)velX, (float)velY, (float)velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[947])) {
				if(Config.isPoseEnabled() && (!ClientContext.getInstance().settings.ready.ready || (Boolean) ClientContext.getInstance().settings.ready.showName.value)) {
					particle = new BurstParticle(owner, posX, posY, posZ, velX, velY, velZ);
					if(ClientContext.getInstance().settings.ready.ready) {
						particle.alpha = (Float) ClientContext.getInstance().settings.ready.opacity.value / (float)100;
					}
				}
			} else if(texKey.equals(ClientStrings.stringTable[948])) {
				if(Config.isPoseEnabled() && (!ClientContext.getInstance().settings.ready.ready || (Boolean) ClientContext.getInstance().settings.ready.showName.value)) {
					particle = new BurstParticle(owner, posX, posY, posZ, velX, velY, velZ);
					if(ClientContext.getInstance().settings.ready.ready) {
						particle.alpha = (Float) ClientContext.getInstance().settings.ready.scale.value / (float)100;
					}
					((BurstParticle)particle).maxAge4 = 144;
				}
			} else if(texKey.equals(ClientStrings.stringTable[949])) {
				if(Config.isPoseEnabled()) {
					particle = new BurstParticle(owner, posX, posY, posZ, velX, velY, velZ);
					((BurstParticle)particle).maxAge4 = 144;
					// Brightness falls in [0.35, 0.85), so red and blue are equal, green is zero,
					// and only the shade varies.
					float brightness = (owner.rand.nextFloat() * 0.5F + 0.35F);
					particle.setColor(1.0F * brightness, 0.0F * brightness, 1.0F * brightness);
				}
			} else if(texKey.equals(ClientStrings.stringTable[295])) {
				particle = new Particle3(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(StringTable2.stringTable[401])) {
				if(Config.isPhysicsEnabled()) {
					ColorMapLoader.register(particle = new SmokeParticle8(owner, posX, posY, posZ, velX, velY, velZ));
				}
			} else if(texKey.equals(ClientStrings.stringTable[950])) {
				particle = new FloatingParticle(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[951])) {
				if(Config.isEmitterEnabled()) {
					particle = new BoundingBoxEntity(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(StringTable2.stringTable[958])) {
				if(Config.isSmoke9Enabled()) {
					particle = new SmokeParticle9(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(StringTable2.stringTable[320])) {
				particle = new SmokeParticle10(owner, posX, posY, posZ);
			} else if(texKey.equals(ClientStrings.stringTable[952])) {
				particle = new Layout(particleManager, owner, posX, posY, posZ);
			} else if(texKey.equals(ClientStrings.stringTable[953])) {
				ColorMapLoader.registerWithOwner(particle = new MovingEntity(owner, posX, posY, posZ, velX, velY, velZ), owner);
			} else if(texKey.equals(ClientStrings.stringTable[954])) {
				particle = new SmokeParticle6(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[453])) {
				if(Config.isBurstEnabled()) {
					particle = new SmokeParticle(owner, posX, posY, posZ, velX, velY, velZ, 2.5F);
				}
			} else if(texKey.equals(ClientStrings.stringTable[955])) {
				particle = new SmokeParticle4(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(StringTable2.stringTable[908])) {
				if(Config.isShockEnabled()) {
					// The player's offset from the spawn point is passed along with the particle.
					ColorMapLoader.registerAt(particle = new SmokeParticle3(owner, posX, posY, posZ, (float)velX, (float)velY, (float)velZ), owner, dX, dY, dZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[956])) {
				particle = new TexturedParticle2(owner, posX, posY, posZ, Items.sprite);
			} else if(texKey.equals(ClientStrings.stringTable[957])) {
				if(Config.isWispEnabled()) {
					particle = new WispParticle(owner, posX, posY, posZ, Component2.iceComponent);
				}
			} else if(texKey.equals(ClientStrings.stringTable[958])) {
				if(Config.isWispEnabled()) {
					particle = new WispParticle(owner, posX, posY, posZ, Component2.bedComponent);
				}
			} else if(texKey.equals(ClientStrings.stringTable[959])) {
				particle = new SparkParticle3(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[960])) {
				particle = new TexturedParticle2(owner, posX, posY, posZ, Items.spriteAlt);
			} else if(texKey.equals(ClientStrings.stringTable[285])) {
				particle = new DriftingSpark(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[961])) {
				// This kind spawns half a block above the given position.
				particle = new DriftingSpark(owner, posX, posY + 0.5, posZ, velX, velY, velZ);
				particle.setTextureIndex(81);
				particle.setColor(1.0F, 1.0F, 1.0F);
			} else if(texKey.equals(ClientStrings.stringTable[962])) {
				particle = new SmokeParticle7(owner, posX, posY, posZ, velX, velY, velZ);
				particle.setTextureIndex(82);
				particle.setColor(1.0F, 1.0F, 1.0F);
			} else if(texKey.startsWith(ClientStrings.stringTable[963])) {
				// Key carries an item id and an optional damage value
				String[] params = texKey.split(StringTable2.stringTable[670], 3);
				int id = Integer.parseInt(params[1]);
				// Without a damage part the damage is 0.
				if(params.length > 2) {
					int damage = Integer.parseInt(params[2]);
					particle = new TexturedParticle2(owner, posX, posY, posZ, velX, velY, velZ, Item2.fromId(id), damage);
				} else {
					particle = new TexturedParticle2(owner, posX, posY, posZ, velX, velY, velZ, Item2.fromId(id), 0);
				}
			} else if(texKey.startsWith(StringTable2.stringTable[669])) {
				// Key carries a block id and its metadata
				String[] params = texKey.split(StringTable2.stringTable[670], 3);
				Block2 block = Block2.getById(Integer.parseInt(params[1]));
				// Metadata is required here, so a key without it throws
				// ArrayIndexOutOfBoundsException.
				int blockMeta = Integer.parseInt(params[2]);
				particle = (new SmokeParticle2(owner, posX, posY, posZ, velX, velY, velZ, block, blockMeta)).register(blockMeta);
			} else if(texKey.startsWith(ClientStrings.stringTable[964])) {
				String[] params = texKey.split(StringTable2.stringTable[670], 3);
				Block2 block = Block2.getById(Integer.parseInt(params[1]));
				int blockMeta = Integer.parseInt(params[2]);
				particle = (new BlockParticle(owner, posX, posY, posZ, velX, velY, velZ, block, blockMeta)).register(blockMeta);
			}
			// A null particle, from a disabled or unknown key, adds nothing.
			if(particle != null) {
				level.effects.addEffect(particle);
			}
			return particle;
		} else {
			return null;
		}
	}
}
