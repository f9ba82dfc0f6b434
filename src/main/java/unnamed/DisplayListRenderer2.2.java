package unnamed;
import java.util.Random;

public final class DisplayListRenderer2 implements Renderer {

	public int visitedCount;
	public DisplayWindow level;
	public ServerWorld owner;

	@Override
	public final void drawModel(AbstractCombatEntity source, int eventId, int x, int y,
			int z, int data) {
		final int sound = 1000;
		final int sound2 = 1001;
		final int sound3 = 1002;
		final int digDisturb = 1003;
		final int dispenseFire = 1004;
		final int projectileLaunch = 1005;
		Random rand = owner.rand;
		switch (eventId) {
		case sound:
			owner.playSound(x, y, z, ClientStrings.stringTable[967], 1.0F, 1.0F,
					false);
			break;
		case sound2:
			owner.playSound(x, y, z, ClientStrings.stringTable[967], 1.0F, 1.2F,
					false);
			break;
		case sound3:
			owner.playSound(x, y, z, ClientStrings.stringTable[387], 1.0F, 1.2F,
					false);
			break;
		case digDisturb:
			// The two sounds are equally likely. Pitch falls between 0.9 and 1.0.
			if (Math.random() < 0.5D)
				owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
						ClientStrings.stringTable[968], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
						false);
			else
				owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
						ClientStrings.stringTable[969], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
						false);
			break;
		case dispenseFire:
			owner.playSound(x + 0.5f, y + 0.5f, z + 0.5f,
					ClientStrings.stringTable[970], 0.5F, 2.6F + (rand.nextFloat() - rand
							.nextFloat()) * 0.8F, false);
			break;
		case projectileLaunch:
			if (Projectile.fromId(data) instanceof NamedRegistryBlock) {
				owner.playSoundEffect(
						(new StringBuilder()).append(
								ClientStrings.stringTable[971]).append(
								((NamedRegistryBlock) Projectile
										.fromId(data)).blockName).toString(),
								x, y, z);
				break;
			}
			// Any projectile id that is not a NamedRegistryBlock passes a null name.
			owner.playSoundEffect((String) null, x, y, z);
			break;

		// Java matches cases by value, so cases after default are still reached. Ids with no case,
		// such as 1006 and 1013, do nothing.
		default:
			break;

		case 1007:
			// Subtracting two uniform floats gives a jitter peaked at 0, so pitch stays between
			// 0.8 and 1.2. The cases below use the same pitch.
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[972], 10F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1008:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[973], 10F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1009:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[973], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1010:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[974], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1011:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[975], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1012:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[976], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1014:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[977], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1015:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[978], 0.05F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1016:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[979], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1017:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[980], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1020:
			owner.playSound(x + 0.5f, y + 0.5f, z + 0.5f,
					ClientStrings.stringTable[981], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
					false);
			break;

		case 1021:
			owner.playSound(x + 0.5f, y + 0.5f, z + 0.5f,
					ClientStrings.stringTable[982], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
					false);
			break;

		case 1022:
			owner.playSound(x + 0.5f, y + 0.5f, z + 0.5f,
					ClientStrings.stringTable[983], 0.3F, owner.rand.nextFloat() * 0.1F + 0.9F,
					false);
			break;

		case 2000: {
			// data encodes a 3x3 direction: x offset in data % 3, z offset in data / 3 % 3
			int offsetX = data % 3 - 1;
			// Valid for data 0 to 8. For example, 5 gives offsetX 1 and direction 0, and 4 gives
			// the block centre. Java's % keeps the sign, so negative data pushes offsets below -1.
			int direction = data / 3 % 3 - 1;
			double particleX = x + offsetX * 0.6D + 0.5D;
			double centerY = y + 0.5D;
			double particleZ = z + direction * 0.6D + 0.5D;
			for (int i = 0; i < 10; i++) {
				double speed = rand.nextDouble() * 0.2D + 0.01D;
				// The random spread in x is scaled by the z offset, and the spread in z by the x
				// offset. Particles fan out across the face they leave, not along their direction
				// of travel.
				double xSpread = particleX + offsetX * 0.01D + (rand.nextDouble() - 0.5D)
						* direction * 0.5D;
				double particleY = centerY + (rand.nextDouble() - 0.5D) * 0.5D;
				double zSpread = particleZ + direction * 0.01D + (rand
						.nextDouble() - 0.5D)
						* offsetX * 0.5D;
				double vx = offsetX * speed + rand.nextGaussian() * 0.01D;
				double vy = -0.03D + rand.nextGaussian() * 0.01D;
				double vz = direction * speed + rand.nextGaussian() * 0.01D;
				drawBox(StringTable2.stringTable[989], xSpread,
						particleY, zSpread, vx, vy, vz);
			}

			break;
		}

		case 2001: {
			// The low 12 bits of data give the block id and bits 12 to 19 its metadata, so data
			// 0x3005 means block 5 with metadata 3.
			Block2 block = Block2.getBlockById(data & 0xfff);
			if (block.material != Component2.hollowComponent) {
				DisplayWindow player = level;
				player.fontRenderer.addEffect(
						new ProjectileEntity(
								new ResourceLocation(
										block.sound.getDisplayName()),
								(block.sound.width + 1.0F) / 2.0F,
								block.sound.pitch * 0.8F, x + 0.5F,
								y + 0.5F, z + 0.5F));
			}
			// This runs even for hollow blocks; only the sound above is skipped for them.
			level.entityIdMap.playBlockEvent(x, y, z, block,
					data >> 12 & 0xff);
			break;
		}

		case 2002: {
			double originX = x;
			double originY = y;
			double originZ = z;
			String itemcrack = (new StringBuilder())
					.append(ClientStrings.stringTable[963])
					.append(Projectile.idOf(Items.fireItem))
					.append(StringTable2.stringTable[670]).append(data)
					.toString();
			for (int i = 0; i < 8; i++)
				drawBox(itemcrack, originX, originY, originZ, rand.nextGaussian() * 0.15D,
						rand.nextDouble() * 0.2D, rand.nextGaussian() * 0.15D);

			EnchantmentItemHandler enchantmentitemhandler = Items.fireItem;
			int color = EnchantmentItemHandler.computeBits(data);
			// color is packed as 0xRRGGBB, so 0xFF8000 gives red 1.0, green about 0.5 and blue
			// 0.0.
			float red = (color >> 16 & 0xff) / 255F;
			float green = (color >> 8 & 0xff) / 255F;
			float blue = (color & 0xff) / 255F;
			String id = ClientStrings.stringTable[947];
			if (Items.fireItem
					.isFlammable(data))
				id = ClientStrings.stringTable[948];
			for (int i = 0; i < 100; i++) {
				double speed = rand.nextDouble() * 4D;
				double angle = rand.nextDouble() * 3.1415926535897931D * 2D;
				double vx = Math.cos(angle) * speed;
				double vy = 0.01D + rand.nextDouble() * 0.5D;
				double vz = Math.sin(angle) * speed;
				Particle experiencefx = createParticle(id, originX + vx
						* 0.10000000000000001D, originY + 0.29999999999999999D, originZ
						+ vz * 0.10000000000000001D, vx, vy, vz);
				// createParticle may return null, and then that particle gets no colour or speed
				// change.
				if (experiencefx != null) {
					// Each particle gets a random shade between 75% and 100% of the potion colour.
					float brightness = 0.75F + rand.nextFloat() * 0.25F;
					experiencefx.setColor(red * brightness, green * brightness, blue * brightness);
					experiencefx.scaleVelocity((float) speed);
				}
			}

			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[984], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
					false);
			break;
		}

		case 2003: {
			double centerX = x + 0.5D;
			double centerY = y;
			double centerZ = z + 0.5D;
			String tilecrack = (new StringBuilder())
					.append(ClientStrings.stringTable[963])
					.append(Projectile.idOf(Items.splashPotion))
					.toString();
			for (int i = 0; i < 8; i++)
				drawBox(tilecrack, centerX, centerY, centerZ, rand.nextGaussian() * 0.15D,
						rand.nextDouble() * 0.2D, rand.nextGaussian() * 0.15D);

			// Walks the circle in steps of π/20. Each step puts two particles on a ring of radius
			// 5, 0.4 below the block, moving inward at speeds 5 and 7.
			for (double angle = 0.0D; angle < 6.2831853071795862D; angle += 0.15707963267948966D) {
				drawBox(StringTable2.stringTable[401],
						centerX + Math.cos(angle) * 5D, centerY - 0.40000000000000002D, centerZ
						+ Math.sin(angle) * 5D, Math.cos(angle) * -5D, 0.0D,
						Math.sin(angle) * -5D);
				drawBox(StringTable2.stringTable[401],
						centerX + Math.cos(angle) * 5D, centerY - 0.40000000000000002D, centerZ
						+ Math.sin(angle) * 5D, Math.cos(angle) * -7D, 0.0D,
						Math.sin(angle) * -7D);
			}

			break;
		}

		case 2004:
			for (int i = 0; i < 20; i++) {
				// Points fall in a 2×2×2 cube centred on the block, with two particle kinds at
				// each point.
				double particleX = x + 0.5D + (owner.rand.nextFloat() - 0.5D) * 2.0D;
				double particleY = y + 0.5D + (owner.rand.nextFloat() - 0.5D) * 2.0D;
				double particleZ = z + 0.5D + (owner.rand.nextFloat() - 0.5D) * 2.0D;
				owner.spawnParticle(StringTable2.stringTable[989],
						particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
				owner.spawnParticle(StringTable2.stringTable[958],
						particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
			}

			break;

		case 2005:
			ColorCodes.playEvent(owner, x, y, z, data);
			break;

		case 2006: {
			Block2 block1 = owner.getBlockStateAt(x, y, z);
			if (block1.material != Component2.hollowComponent) {
				// particle strength grows with data, capped at 2.5
				double strength = Math.min(0.2F + data / 15F, 10F);
				if (strength > 2.5D)
					strength = 2.5D;
				int count = (int) (150D * strength);
				for (int i = 0; i < count; i++) {
					float angle = MathUtil.randomFloatRange(
							rand, 0.0F, 6.2831855F);
					double spread = MathUtil.randomFloatRange(rand,
							0.75F, 1.0F);
					double vy = 0.20000000298023224D + strength / 100D;
					double vx = MathUtil.cosTable(angle) * 0.2F
							* spread * spread * (strength + 0.2D);
					double vz = MathUtil.sinTable(angle) * 0.2F
							* spread * spread * (strength + 0.2D);
					// The particle name carries the block id and the current metadata at x, y, z.
					owner.spawnParticle((new StringBuilder())
							.append(ClientStrings.stringTable[964])
							.append(Block2.getIdFromBlock(block1))
							.append(StringTable2.stringTable[670])
							.append(owner.getBlockMetadata(x, y, z))
							.toString(), x + 0.5F, y + 1.0F, z + 0.5F, vx, vy,
							vz);
				}

			}
			break;
		}
		}
	}
}
