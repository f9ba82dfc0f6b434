package unnamed;

public class MotionEntity extends AbstractSkinPlayer {
	public DisplayState displayState;
	public DisplayWindow displayWindow;
	/** The client's connection to the server, through which the player's packets go. */
	public ClientNetHandler connection;

	private ToggleStateUpdater toggleUpdater;

	private ClassLoaderHelper classLoader;

	public float heldItemAnimation;

	private int swingTicks;

	private int attackCooldown2;

	private int sneakTicks;

	private SmoothedValue smoothPitch;

	private SmoothedValue smoothYaw;

	public float smoothedX, prevSmoothedX;

	public float prevSwingAmount;

	private SeasonalFlyer prevCameraPitch;
	private SmoothedValue sneaking;

	/**
	 * Throws one held item, or the whole held stack, through the server, which drops it into the
	 * world; the client only takes it out of the hotbar.
	 */
	@Override
	public final ItemEntity dropItem(boolean wholeStack) {
		ItemStack held = this.inventory2.getCurrentItem();
		if (held != null) {
			this.inventory2.getEntryAt(this.inventory2.currentSlot, wholeStack ? held.count : 1);
		}
		this.connection.sendPacket(new SpawnDataMessage(wholeStack ? 3 : 4, 0, 0, 0, 0));
		return null;
	}

	/** Asks the server to let the dead player live again (the death screen's respawn button). */
	public final void close() {
		this.connection.sendPacket(new TypedByteValue(ByteValueType.RESPAWN));
	}

	/** The name the server gave itself (its brand), as the client world's crash report shows it; null until the server sends it. */
	public String label;

	/** The statistics the client player keeps, as the server last sent them. */
	public DepthTracker statWriter;

	/**
	 * The client player of a world joined over the network: made as for dimension 0, with the
	 * handler its packets go through and the statistics it keeps.
	 */
	public MotionEntity(DisplayWindow dx, AbstractWorld world, PlayerProfileEntry entry, ClientNetHandler connection, DepthTracker statWriter) {
		this(dx, world, entry, 0);
		this.connection = connection;
		this.statWriter = statWriter;
	}

	public MotionEntity(DisplayWindow dx, AbstractWorld world, PlayerProfileEntry entry, int spawn) {
		super(world, entry.toGameProfile());
		new SmoothedValue();
		new SmoothedValue();
		new SmoothedValue();
		this.toggleUpdater = new ToggleStateUpdater(DisplayWindow.getInstance().gameSettings);
		this.displayWindow = dx;
		// The client player's y is that of its eyes, as the server sends it.
		this.yOffset = 1.62F;

		this.dimension = spawn;
	}

	public float posX3, prevPosX3, swingProgress2;

	@Override
	public final boolean isClientWorld() {
		return true;
	}

	@Override
	public void onUpdate() {
		// With the mod enabled, input goes through ToggleStateUpdater and this branch returns
		// early. The rest of the method is the unmodded path.
		if (ClientContext.getInstance().modules.toggleSprintMod.enabled) {
			if (sneakTicks > 0) {
				sneakTicks--;

				if (sneakTicks == 0) {
					setSprinting(false);
				}
			}

			if (attackCooldown2 > 0) {
				attackCooldown2--;
			}
			// Stored before the change so the last two values can be interpolated.
			prevSwingAmount = swingProgress2;

			if (this.inPortal) {
				if (this.displayWindow.currentScreen != null) {
					this.displayWindow.displayScreen((WidgetScreen) null);
				}

				// The sound plays only on the tick the effect starts from exactly zero.
				if (this.swingProgress2 == 0f) {
					displayWindow.soundHandler.enqueueSound(ProjectileEntity.createWithSpeed(
							new ResourceLocation(StringPool.values[220]), 0.8F + rand.nextFloat() * 0.4f));
				}

				// Reaches 1 after 80 portal ticks. Under long nausea it takes 150 ticks, and
				// otherwise it falls back to 0 in 20 ticks.
				swingProgress2 += 1 / 80f;

				if (this.swingProgress2 >= 1.0f) {
					this.swingProgress2 = 1.0f;
				}

				// Cleared every tick, so the portal must set it again to keep the effect growing.
				this.inPortal = false;
			} else if (this.isPotionActive(StatusEffect.nausea)
					&& this.getActivePotionEffect(StatusEffect.nausea).getDuration() > 60) {
				this.swingProgress2 += 1 / 150f;

				if (this.swingProgress2 > 1) {
					this.swingProgress2 = 1;
				}
			} else {
				if (this.swingProgress2 > 0) {
					this.swingProgress2 -= 1 / 20f;
				}

				if (this.swingProgress2 < 0) {
					this.swingProgress2 = 0;
				}
			}

			if (timeUntilPortal > 0) {
				timeUntilPortal--;
			}

			// Both values are read before the input update so that a new jump or forward press can
			// be seen as a change within this tick. Reading them afterwards would break double-tap
			// sprint and the flight toggle.
			boolean original = displayState.enabled;

			boolean groundedOriginal = displayState.scaleX >= 0.8F;

			ToggleStateUpdater.updateFrame(displayWindow, (MovementInputFromKeys) displayState, this);

			// While walking, strafe and forward input are cut to 20% and the double-tap window is
			// cancelled.
			if (this.isUsingItem() && !this.isRiding()) {
				displayState.scaleY *= 0.2F;
				displayState.scaleX *= 0.2F;
				attackCooldown2 = 0;
			}

			if (this.displayState.visible && this.ySize < 0.2f) {
				this.ySize = 0.2f;
			}

			// Probes the four corners of the player, 0.35 of width out from the centre and
			// half a block above the feet.
			pushOutOfBlocks(posX - width * 0.35D, boundingBox.minY + 0.5D, posZ + width * 0.35D);
			pushOutOfBlocks(posX - width * 0.35D, boundingBox.minY + 0.5D, posZ - width * 0.35D);
			pushOutOfBlocks(posX + width * 0.35D, boundingBox.minY + 0.5D, posZ - width * 0.35D);
			pushOutOfBlocks(posX + width * 0.35D, boundingBox.minY + 0.5D, posZ + width * 0.35D);

			// Food above 6 or active flight permits sprinting. The unmodded path checks
			// allowFlying instead of isFlying.
			boolean hasClimbingEquipped = this.foodStats.foodLevel > 6.0F || this.abilities.isFlying;
			// False only when the mod is enabled and its toggleSprint option is on.
			boolean flyingAllowed = !(ClientContext.getInstance().modules.toggleSprintMod.enabled
					&& (Boolean) ToggleSprintMod.toggleSprint.value);
			boolean doubleTap = (Boolean) ToggleSprintMod.doubleTapSprint.value;
			boolean sprint = ToggleSprintMod.sprintState;

			if (flyingAllowed) {
				// The first forward press on the ground opens a 7-tick window. A second press
				// inside it, or holding the sprint key, starts sprinting.
				if ((Boolean) ToggleSprintMod.doubleTapSprint.value && this.onGround && !groundedOriginal && displayState.scaleX >= 0.8F) {
					if (!this.getFlag(3) && hasClimbingEquipped && !this.isUsingItem()
							&& !this.isPotionActive(StatusEffect.blindness)) {
						if (this.attackCooldown2 <= 0 && !this.displayWindow.gameSettings.sprintKey.active) {
							attackCooldown2 = 7;
						} else {
							setSprinting(true);
							ToggleStateUpdater.setSprintState(true, false);
						}
					}
				}

				if (!this.getFlag(3) && displayState.scaleX >= 0.8F && hasClimbingEquipped && !this.isUsingItem()
						&& !this.isPotionActive(StatusEffect.blindness)
						&& this.displayWindow.gameSettings.sprintKey.active) {
					setSprinting(true);
					ToggleStateUpdater.setSprintState(true, false);
				}
			} else {
				boolean sprintToggled = ToggleStateUpdater.sprintToggled;

				// In toggle mode, sprint follows the toggled state every tick unless sneak is
				// toggled.
				if (hasClimbingEquipped && !isUsingItem() && !isPotionActive(StatusEffect.blindness) && !ToggleStateUpdater.sneakToggled) {
					if (doubleTap) {
						if (!this.getFlag(3)) {
							setSprinting(sprintToggled);
						}
					} else {
						setSprinting(sprintToggled);
					}
				}

				// Double-tap while sprint is not toggled: the second press within 7 ticks turns
				// sprint on through the updater and closes the window.
				if (doubleTap && !sprintToggled && this.onGround && !groundedOriginal && displayState.scaleX >= 0.8F) {
					if (!this.getFlag(3) && hasClimbingEquipped && !this.isUsingItem() && !this.isPotionActive(StatusEffect.blindness)) {
						if (this.attackCooldown2 == 0) {
							attackCooldown2 = 7;
						} else {
							setSprinting(true);
							ToggleStateUpdater.setSprintState(true, true);
							attackCooldown2 = 0;
						}
					}
				}
			}

			// Sprinting stops when forward input drops below 0.8, the player collides
			// horizontally, or the food and flight check fails.
			if (this.getFlag(3) && (displayState.scaleX < 0.8F || this.isCollidedHorizontally || !hasClimbingEquipped)) {
				setSprinting(false);
				if (ToggleStateUpdater.sneakToggled || flyingAllowed || ToggleStateUpdater.sprintKeyHeld || this.isRiding()) {
					ToggleStateUpdater.setSprintState(false, false);
				}
			}

			if ((Boolean) ToggleSprintMod.flyBoost.value && this.abilities.isFlying
					&& this.displayWindow.gameSettings.sprintKey.active && this.abilities.creative) {
				// With a boost of 2, fly speed becomes 0.1 and each held vertical key adds 0.3.
				// The 0.15 added further down comes on top, for 0.45 per tick.
				this.abilities.flySpeed = 0.05F * (Float) ToggleSprintMod.flyBoostAmount.value;

				if (this.displayState.visible) {
					motionY -= 0.15 * ((Float) ToggleSprintMod.flyBoostAmount.value).floatValue();
				}

				if (this.displayState.enabled) {
					motionY += 0.15 * ((Float) ToggleSprintMod.flyBoostAmount.value).floatValue();
				}
			} else {
				// Restores the default fly speed once the boost conditions no longer hold.
				if (this.abilities.flySpeed != 0.05f) {
					this.abilities.flySpeed = 0.05f;
				}
			}

			// A second jump press while flyToggleTimer is nonzero flips flight and sends the new
			// abilities.
			if (this.abilities.allowFlying && !original && displayState.enabled) {
				if (flyToggleTimer == 0) {
					flyToggleTimer = 7;
				} else {
					this.abilities.isFlying = !this.abilities.isFlying;
					this.sendAbilities();
					flyToggleTimer = 0;
				}
			}

			if (this.abilities.isFlying) {
				if (this.displayState.visible) {
					motionY -= 0.15;
				}
				if (this.displayState.enabled) {
					motionY += 0.15;
				}
			}

			if (this.isRidingHorse()) {
				if (swingTicks < 0) {
					swingTicks++;

					if (swingTicks == 0) {
						heldItemAnimation = 0;
					}
				}

				if (original && !displayState.enabled) {
					swingTicks -= 10;
					// The negative count holds the value for 10 ticks. Once it climbs back to 0,
					// the animation is reset.
					swingTicks = -10;
					ClientNetHandler connection = ((MotionEntity) this).connection;
					// The strength is sent as a percentage, so a full 1.0 goes out as 100.
					connection.sendPacket(new BlockEntityData(this, 6, (int) (heldItemAnimation * 100)));
				} else if (original || !displayState.enabled) {
					if (original) {
						swingTicks++;
						// Rises by 0.1 per tick to 1.0 at tick 10, then decays toward 0.8. Tick 11
						// gives 0.9 and tick 29 gives 0.81.
						heldItemAnimation = swingTicks < 10 ? swingTicks * 0.1f : 0.8f + 2f / (swingTicks - 9) * 0.1f;
					}
				} else {
					swingTicks = 0;
					heldItemAnimation = 0;
				}
			} else {
				heldItemAnimation = 0;
			}

			super_onUpdate();

			// Touching the ground always ends flight.
			if (this.onGround && this.abilities.isFlying) {
				this.abilities.isFlying = false;
				this.sendAbilities();
			}
			this.sendMotionUpdates();
			return;
		}

		if (sneakTicks > 0) {
			sneakTicks--;

			if (sneakTicks == 0) {
				setSprinting(false);
			}
		}

		if (attackCooldown2 > 0) {
			attackCooldown2--;
		}
		prevSwingAmount = swingProgress2;

		if (this.inPortal) {
			if (this.displayWindow.currentScreen != null) {
				this.displayWindow.displayScreen((WidgetScreen) null);
			}

			if (this.swingProgress2 == 0f) {
				this.displayWindow.soundHandler.enqueueSound(ProjectileEntity.createWithSpeed(
						new ResourceLocation(StringPool.values[220]), 0.8F + rand.nextFloat() * 0.4f));
			}

			swingProgress2 += 1 / 80f;

			if (this.swingProgress2 >= 1.0f) {
				this.swingProgress2 = 1.0f;
			}

			this.inPortal = false;
		} else if (this.isPotionActive(StatusEffect.nausea)
				&& this.getActivePotionEffect(StatusEffect.nausea).getDuration() > 60) {
			this.swingProgress2 += 1 / 150f;

			if (this.swingProgress2 > 1) {
				this.swingProgress2 = 1;
			}
		} else {
			if (this.swingProgress2 > 0) {
				this.swingProgress2 -= 1 / 20f;
			}

			if (this.swingProgress2 < 0) {
				this.swingProgress2 = 0;
			}
		}

		if (timeUntilPortal > 0) {
			timeUntilPortal--;
		}

		// Captured before displayState.reset() for the same press checks as the modded path.
		boolean original = displayState.enabled;

		boolean groundedOriginal = displayState.scaleX >= 0.8F;

		displayState.reset();

		if (this.isUsingItem() && !this.isRiding()) {
			displayState.scaleY *= 0.2F;
			displayState.scaleX *= 0.2F;
			attackCooldown2 = 0;
		}

		if (this.displayState.visible && this.ySize < 0.2f) {
			this.ySize = 0.2f;
		}

		pushOutOfBlocks(posX - width * 0.35D, boundingBox.minY + 0.5D, posZ + width * 0.35D);
		pushOutOfBlocks(posX - width * 0.35D, boundingBox.minY + 0.5D, posZ - width * 0.35D);
		pushOutOfBlocks(posX + width * 0.35D, boundingBox.minY + 0.5D, posZ - width * 0.35D);
		pushOutOfBlocks(posX + width * 0.35D, boundingBox.minY + 0.5D, posZ + width * 0.35D);

		boolean hasClimbingEquipped = this.foodStats.foodLevel > 6.0F || this.abilities.allowFlying;

		if (this.onGround && !groundedOriginal && displayState.scaleX >= 0.8F) {
			if (!this.getFlag(3) && hasClimbingEquipped && !this.isUsingItem()
					&& !this.isPotionActive(StatusEffect.blindness)) {
				if (this.attackCooldown2 <= 0 && !this.displayWindow.gameSettings.sprintKey.active) {
					attackCooldown2 = 7;
				} else {
					setSprinting(true);
				}
			}
		}

		if (!this.getFlag(3) && displayState.scaleX >= 0.8F && hasClimbingEquipped && !this.isUsingItem()
				&& !this.isPotionActive(StatusEffect.blindness)
				&& this.displayWindow.gameSettings.sprintKey.active) {
			setSprinting(true);
		}

		if (this.getFlag(3) && (displayState.scaleX < 0.8F || this.isCollidedHorizontally || !hasClimbingEquipped)) {
			setSprinting(false);
		}

		if (this.abilities.allowFlying && !original && displayState.enabled) {
			if (flyToggleTimer == 0) {
				flyToggleTimer = 7;
			} else {
				this.abilities.isFlying = !this.abilities.isFlying;
				this.sendAbilities();
				flyToggleTimer = 0;
			}
		}

		if (this.abilities.isFlying) {
			if (this.displayState.visible) {
				motionY -= 0.15;
			}
			if (this.displayState.enabled) {
				motionY += 0.15;
			}
		}

		if (this.isRidingHorse()) {
			if (swingTicks < 0) {
				swingTicks++;

				if (swingTicks == 0) {
					heldItemAnimation = 0;
				}
			}

			if (original && !displayState.enabled) {
				swingTicks = -10;
				onSneakEnd();
			} else if (original || !displayState.enabled) {
				if (original) {
					swingTicks++;
					// Same curve as the modded path: linear up to 1.0 at tick 10, then 0.8 plus
					// 0.2 divided by the ticks past 9.
					heldItemAnimation = swingTicks < 10 ? swingTicks * 0.1f : 0.8f + 2f / (swingTicks - 9) * 0.1f;
				}
			} else {
				swingTicks = 0;
				heldItemAnimation = 0;
			}
		} else {
			heldItemAnimation = 0;
		}

		super.onUpdate();

		if (this.onGround && this.abilities.isFlying) {
			this.abilities.isFlying = false;
			this.sendAbilities();
		}
		this.sendMotionUpdates();
	}

	/** What the server was last told: the position (feet), the angles, sneaking and sprinting. */
	private double sentX, sentY, sentZ;
	private float sentYaw, sentPitch;
	private boolean sentSneaking, sentSprinting;

	/**
	 * Tells the server of a change of sneaking (action 1 starts, 2 ends) or sprinting (4, 5), then
	 * of a move (x, feet, eyes, z) and of a turn.
	 */
	private void sendMotionUpdates() {
		if (this.isSneaking() != this.sentSneaking) {
			this.sentSneaking = this.isSneaking();
			this.connection.sendPacket(new BlockEntityData(this, this.sentSneaking ? 1 : 2));
		}
		if (this.getFlag(3) != this.sentSprinting) {
			this.sentSprinting = this.getFlag(3);
			this.connection.sendPacket(new BlockEntityData(this, this.sentSprinting ? 4 : 5));
		}
		if (this.posX != this.sentX || this.boundingBox.minY != this.sentY || this.posZ != this.sentZ) {
			this.sentX = this.posX;
			this.sentY = this.boundingBox.minY;
			this.sentZ = this.posZ;
			this.connection.sendPacket(new BoundsPacket(this.posX, this.boundingBox.minY, this.posY, this.posZ, this.onGround));
		}
		if (this.rotationYaw != this.sentYaw || this.rotationPitch != this.sentPitch) {
			this.sentYaw = this.rotationYaw;
			this.sentPitch = this.rotationPitch;
			this.connection.sendPacket(new PositionPacket(this.rotationYaw, this.rotationPitch, this.onGround));
		}
	}

	public void onSneakEnd() {
	}

	/** Closes the open window, telling the server. */
	@Override
	public void closeScreen() {
		this.connection.sendPacket(new BytePacket(this.openContainer.windowId));
		super.closeScreen();

		if ((Boolean) ClientContext.getInstance().settings.resetOnClose.value) {
			DisplayWindow.getInstance().sceneRenderer.reset();
		}

		this.displayWindow.displayScreen((WidgetScreen) null);
	}

	public final boolean isRidingHorse() {
		// True only when the mount is a PetAnimal.
		if (this.ridingEntity != null && this.ridingEntity instanceof PetAnimal) {
			return true;
		}

		return false;
	}

	public final float getSpeedMultiplier() {
		float multi = 1.0f;

		if (this.abilities.isFlying) {
			multi = 1.1f;
		}

		// Averages the attribute speed relative to walkSpeed with 1. Speed 0.13 and walkSpeed 0.1
		// give 1.15, or 1.265 while flying.
		float speedTotal = (float) (multi * ((this.getAttribute(AttributeSerializer.movementSpeed).getAttributeValue() / this.abilities.walkSpeed + 1.0) / 2.0));

		// A zero walkSpeed or a non-finite result falls back to 1.
		if (this.abilities.walkSpeed == 0f || Float.isNaN(speedTotal) || Float.isInfinite(speedTotal)) {
			speedTotal = 1;
		}

		if (this.isUsingItem()) {
			if (itemInUse.item == DropTypes.BOW) {
				// Drawing a bow slows the player quadratically. After 10 ticks the amount is 0.25
				// and the factor is 0.9625; from 20 ticks on the factor is 0.85.
				float useAmount = getItemUseCount() / 20F;

				if (useAmount > 1.0F) {
					useAmount = 1F;
				} else {
					useAmount *= useAmount;
				}

				speedTotal *= 1.0F - useAmount * 0.15F;
			}
		}

		return speedTotal;
	}

	private boolean isSolidAt(int x, int y, int z) {
		return this.world.getBlockStateAt(x, y, z).isValidBlock();
	}

	@Override
	public final void setSprinting(boolean sneak) {
		super.setSprinting(sneak);
		// A sprint set here lasts 600 ticks unless renewed. onUpdate counts it down and clears it
		// at zero.
		sneakTicks = sneak ? 600 : 0;
	}

	@Override
	public final void openCraftingTable(int x, int y, int z) {
		this.displayWindow.displayScreen(new CraftingScreen(this.inventory2, this.world, x, y, z));
	}

	@Override
	public final void updateEntityActionState() {
		super.updateEntityActionState();

		this.moveStrafing = this.displayState.scaleY;
		this.moveForward = this.displayState.scaleX;
		this.isJumping = this.displayState.enabled;
		this.prevPosX3 = this.posX3;
		this.prevSmoothedX = this.smoothedX;
		// Each tick closes half the gap to the real rotation, so a move from 0 toward 40 goes 20,
		// 30, 35.
		this.smoothedX = (float) (this.smoothedX + (this.rotationPitch - this.smoothedX) * 0.5);
		this.posX3 = (float) (this.posX3 + (this.rotationYaw - this.posX3) * 0.5);
	}

	@Override
	public final void sendMessage(FluentNodeList list) {
		InGameHud dispatcher = this.displayWindow.dispatcher;
		ChatPanel chat = dispatcher.chatGui;
		chat.printMessageWithId(list, 0);
	}

	@Override
	public final boolean isSneaking() {
		// Holding visible counts only while sleeping is false.
		if (this.displayState.visible && !this.sleeping) {
			return true;
		}

		return false;
	}

	@Override
	public final void playSound(String sound, float volume, float pitch) {
		this.world.playSound(this.posX, this.posY - this.yOffset, this.posZ, sound, volume, pitch, false);
	}

	@Override
	public final void openDispenserWindow(DispenserTileEntity animationpacket) {
		this.displayWindow.displayScreen(new ContainerScreen(this.inventory2, animationpacket));
	}

	public void updateHealth(float var1) {
		// Positive when health drops. Going from 20 to 14 records 6 damage and starts the full
		// hurt animation.
		float damage = this.getHealth() - var1;

		if (damage <= 0) {
			this.setHealth(var1);

			// A rise in health gives half the hurt time, and an unchanged value gives none.
			if (damage < 0) {
				this.hurtResistantTime = this.maxHurtResistantTime / 2;
			}
		} else {
			this.lastDamage = damage;
			this.setHealth(this.getHealth());
			this.hurtResistantTime = this.maxHurtResistantTime;
			this.damageEntity(DamageSource.ZERO, damage);
			this.maxHurtTime = 10;
			this.hurtTime = 10;
		}
	}

	@Override
	public final void openScreenInventory(PetAnimal event, ItemInventory status) {
		this.displayWindow.displayScreen(new ContainerGui(this.inventory2, status, event));
	}

	@Override
	public final void openBeaconWindow(BeaconTileEntity tickpacket) {
		this.displayWindow.displayScreen(new CustomSelectionScreen(this.inventory2, tickpacket));
	}

	public final float getHeldItemAnimation() {
		return this.heldItemAnimation;
	}

	@Override
	public final void openAnvil(int var2, int var3, int var4) {
		this.displayWindow.displayScreen(new AnvilScreen(this.inventory2, this.world, var2, var3, var4));
	}

	public final void openBeacon(SignBlock piece) {
		this.displayWindow.displayScreen(new NameEntryScreen(piece));
	}

	@Override
	public final void openEnchantingTable(int var2, int var3, int var4, String text) {
		this.displayWindow.displayScreen(new EnchantingScreen(this.inventory2, this.world, var2, var3, var4, text));
	}

	@Override
	public final void registerListener(FluentNodeList list) {
		ChatPanel chat = this.displayWindow.dispatcher.chatGui;
		chat.printMessageWithId(list, 0);
	}

	@Override
	public final void openContainerWindow(EventListener merchant, String text) {
		this.displayWindow.displayScreen(new BookNavigationPanel(this.inventory2, merchant, this.world, text));
	}

	@Override
	public final void openBrewingStandWindow(ContainerTileEntity brewingStand) {
		this.displayWindow.displayScreen(new FurnaceGui(this.inventory2, brewingStand));
	}

	@Override
	public final void openFurnaceWindow(SlottedTickingNode event) {
		this.displayWindow.displayScreen(new ProgressScreen(this.inventory2, event));
	}

	@Override
	public final void openHopperWindow(HopperTileEntity event) {
		this.displayWindow.displayScreen(new HopperScreen(this.inventory2, event));
	}

	@Override
	public final void openMinecartHopperWindow(AbstractParticleEmitter var2) {
		this.displayWindow.displayScreen(new HopperScreen(this.inventory2, var2));
	}

	@Override
	public final void openContainer(WorldTileEntity tile) {
		WorldTileEntity tileEntity = tile;

		// Other block entity types open nothing.
		if (tileEntity instanceof SignBlock) {
			this.displayWindow.displayScreen(new NameEntryScreen((SignBlock) tileEntity));
		} else if (tileEntity instanceof DelegatingComponent) {
			this.displayWindow.displayScreen(new CommandBlockScreen(((DelegatingComponent) tileEntity).helper));
		}
	}

	@Override
	public final void openGui(ItemInventory var2) {
		this.displayWindow.displayScreen(new Background(this.inventory2, var2));
	}

	@Override
	public final void openEditor(ItemStack var2) {
		ItemStack stack = var2;
		Item item = stack.item;

		// Other items open nothing.
		if (item == DropTypes.ATTACK) {
			this.displayWindow.displayScreen(new BookEditScreen(this, stack, false));
		} else if (item == DropTypes.USE) {
			this.displayWindow.displayScreen(new BookEditScreen(this, stack, true));
		}
	}

	@Override
	public final void openCommandEditor(AbstractRollingLog var2) {
		this.displayWindow.displayScreen(new CommandBlockScreen(var2));
	}

	@Override
	public final void sendFoodUpdate2(Entity entity) {
		BurstParticle2 effect = new BurstParticle2(this.displayWindow.world, entity, ClientStrings.stringTable[944]);
		this.displayWindow.particleRenderer.addEffect(effect);
	}

	@Override
	public final void sendHealthValue(Entity entity) {
		this.displayWindow.particleRenderer.addEffect(new BurstParticle2(this.displayWindow.world, entity));
	}

	@Override
	public final void addItemToInventory(Entity idk, int tick) {
		this.displayWindow.particleRenderer.addEffect(new AgingParticle(this.displayWindow.world, idk, this, -0.5F));
	}

	@Override
	public final boolean pushOutOfBlocks(double x, double y, double z) {
		int w = MathHelper.floorDouble(x);
		int s = MathHelper.floorDouble(y);
		int a = MathHelper.floorDouble(z);
		double x2 = x - w;
		double z2 = z - a;
		if (isSolidAt(w, s, a) || isSolidAt(w, s + 1, a)) {
			boolean isNotWestOpen = (!(isSolidAt(w - 1, s, a)) && !(isSolidAt(w - 1, s + 1, a)));
			boolean isNotEastOpen = (!(isSolidAt(w + 1, s, a)) && !(isSolidAt(w + 1, s + 1, a)));
			boolean isNotNorthOpen = (!(isSolidAt(w, s, a - 1)) && !(isSolidAt(w, s + 1, a - 1)));
			boolean isNotSouthOpen = (!(isSolidAt(w, s, a + 1)) && !(isSolidAt(w, s + 1, a + 1)));
			byte directionFlag = -1;
			double maxDist = 9999D;

			// The comparisons are strict, so on a tie the side tested first keeps the push. If no
			// side is open, directionFlag stays -1 and motion is left unchanged.
			if (isNotWestOpen && x2 < maxDist) {
				maxDist = x2;
				directionFlag = 0;
			}
			if (isNotEastOpen && 1.0D - x2 < maxDist) {
				maxDist = 1.0D - x2;
				directionFlag = 1;
			}
			if (isNotNorthOpen && z2 < maxDist) {
				maxDist = z2;
				directionFlag = 4;
			}
			if (isNotSouthOpen && 1.0D - z2 < maxDist) {
				maxDist = 1.0D - z2;
				directionFlag = 5;
			}
			float motionMod = 0.1F;
			if (directionFlag == 0) {
				this.motionX = -motionMod;
			}
			if (directionFlag == 1) {
				this.motionX = motionMod;
			}
			if (directionFlag == 4) {
				this.motionZ = -motionMod;
			}
			if (directionFlag == 5) {
				this.motionZ = motionMod;
			}
		}
		return false;
	}

	@Override
	public final boolean checkAccess(int var2, String var3) {
		// True only for zero or negative counts. The string is not used.
		if (var2 <= 0) {
			return true;
		}

		return false;
	}

	@Override
	public final BlockPosition3 getBlockPosition() {
		// Adding 0.5 before flooring rounds to the nearest block, so 10.6 maps to 11.
		return new BlockPosition3(MathHelper.floorDouble(this.posX + 0.5D), MathHelper.floorDouble(this.posY + 0.5D), MathHelper.floorDouble(this.posZ + 0.5D));
	}

	private void super_onUpdate() {
		super.onUpdate();
	}

	/** Sends a line as the player's chat message, the way the chat input screen sends it. */
	public final void sendChatMessage(String message) {
		this.connection.sendPacket(new LiteralText(message));
	}
}
