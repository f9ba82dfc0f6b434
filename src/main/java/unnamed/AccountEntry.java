/*
 * A drop-down account picker with one header row that shows the active account's avatar and name.
 * Pressing it unfolds a scrollable list of every entry in the account list model, and pressing a
 * row calls switchTo. switchTo makes that account the game's signed-in profile, either by reusing
 * a session made earlier this run or by logging in with its stored token and saving the refreshed
 * token to the accounts JSON file. onHover must run each frame: it sets the expanded flag and the
 * grown bounds that handleMouseEvent relies on to accept row presses.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.Agent;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import com.mojang.authlib.yggdrasil.YggdrasilUserAuthentication;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class AccountEntry extends UiWidget
{
	public ResourceLocation avatar;
	public String username;

	private AccountListModel accountList;
	private HopperBlock accountData;
	private MethodPair layout;
	private ScrollBar scrollBar;

	/**
	 * Height of the collapsed header row; it is captured by the first setBounds call made while it
	 * is still zero, so later calls that grow the widget leave it unchanged.
	 */
	private float entryHeight;
	private float targetHeight;

	/**
	 * Set by onHover and read by handleMouseEvent, so rows accept presses only after a frame has
	 * drawn the list unfolded.
	 */
	private boolean expanded;

	/**
	 * A 300 ms eased timer whose value scales how far the list is unfolded.
	 */
	private EasedTimer hoverAnimation;
	private ColorFade backgroundColors = new ColorFade(1342177279, -1353670564);
	private ColorFade highlightColors = new ColorFade(444958085, 1063565678);
	private ColorFade borderColors;
	private Object clickSound;
	
	public AccountEntry(AccountListModel accountList, String username, ResourceLocation avatar)
	{
		this.hoverAnimation = new EasedTimer(300L);
		this.scrollBar = new ScrollBar(this);
		this.borderColors = new ColorFade(444958085, 1062577506);
		this.accountList = accountList;
		this.avatar = avatar;
		this.username = username;
	}
	/**
	 * Adds 32 to the text width: the name starts 22 past the left edge, plus 10 of trailing room;
	 * for example, a width of 60 gives 92.
	 */
	public static float paddedWidth(float width)
	{
		return (width + 22 + 10);
	}
	@Override
	public final void onLoad()
	{
		scrollBar.onLoad();
	}

	@Override
	public final void setBounds(float x, float y, float width, float height)
	{
		super.setBounds(x, y, width, height);
		if (this.entryHeight == 0)
		{
			this.entryHeight = height;
		}
		// Extra height when fully unfolded is 16 per account plus 12, capped at 120; for example,
		// 3 accounts give 60, while 8 accounts give 140, which is capped to 120.
		this.targetHeight = Math.min((accountList.entries.size() << 4) + 12, 120);

		// The scroll bar sits 5 px inside the right edge and starts 6 px below the header.
		this.scrollBar.setBounds(x + width - 5, y + entryHeight + 6, 4, targetHeight - 7);
		// The full content height (16 per row plus 4) is what the scroll bar measures against the
		// visible area.
		this.scrollBar.viewHeight = (accountList.entries.size() << 4) + 4;
	}

	@Override
	public final void onHover(float mouseX, float mouseY, boolean mouseDown)
	{
		// True only while the button is held over the widget; it chooses which color of each fade
		// is drawn.
		final boolean conditionsMet = mouseDown && contains(mouseX, mouseY);
		RenderHelper.drawBorderedBox(x, y, x + width, y + entryHeight, backgroundColors.getColor(conditionsMet).getRGB(), highlightColors.getColor(conditionsMet).getRGB(), borderColors.getColor(conditionsMet).getRGB());

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		RenderHelper.drawTextureAt(this.avatar, 6, this.x + 4, this.y + (this.entryHeight / 2f) - 6);
		ClientContext.getInstance().fontRenderer.drawString(this.username, x + 22, y + 4.5f, -1342177281);
		// The returned value scales both the height passed to setBounds and the bottom of the clip
		// box below.
		float animation = hoverAnimation.setReversed(contains(mouseX, mouseY) && mouseDown);

		if (hoverAnimation.isActive())
		{
			// Grows the widget while the timer runs; for example, with entryHeight 20,
			// targetHeight 60 and animation 0.5, the height becomes 50.
			setBounds(x, y, width, entryHeight + (targetHeight * animation));
			expanded = true;
		}
		else if (!hoverAnimation.isActive() && !contains(mouseX, mouseY))
		{
			expanded = false;
		}

		if (expanded)
		{
			final float nameEndY = y + height + 0.5f;
			final float elemEndY = y + 5.0f + entryHeight;
			// The outline appears only once the unfolded part reaches past the header by more than
			// 4.5 px.
			if (nameEndY > elemEndY)
			{
				DrawUtils.drawOutline(x + 1.0f, elemEndY, x + width - 1.0f, nameEndY, 0.5f, 1342177279, 444958085);
			}

			GL11.glPushMatrix();
			// Clip the account list to the area unfolded so far
			GL11.glEnable(3089);
			// The clip box is converted to window coordinates with the list's scale and origin,
			// and its bottom edge follows the animation.
			RenderHelper.setScissor((int) (x), (int) (y + entryHeight), (int) (x + width), (int) (y + entryHeight + 7 + (((height - entryHeight - 6.0f) * animation))), (float) (int) (accountList.scaleState.divisor * accountList.getScale()), (int) accountList.originY);
			float elementOffsetY;
			scrollBar.scrollDown(mouseX, mouseY, mouseDown);
			int accountIndex = 1;

			for(final RegistryEntry c : accountList.entries)
			{
				// Row i starts at entryHeight plus 16 * i minus 8, so the first row starts 8 px
				// below the header; with entryHeight 20, rows start at y+28, y+44 and so on.
				elementOffsetY = y + entryHeight + (accountIndex << 4) - 8;
				// Scrolling is handled by shifting the mouse Y by scrollOffset rather than moving
				// the rows, and rows ignore the cursor while it is over the scroll bar or dragging
				// it.
				boolean hovered = mouseX > x && mouseX < x + width && mouseY - scrollBar.scrollOffset > elementOffsetY && mouseY - scrollBar.scrollOffset < elementOffsetY + 16 && mouseDown && !scrollBar.contains(mouseX, mouseY) && !scrollBar.pressed;
				GL11.glColor4f(1F, 1F, 1F, hovered ? 1F : 0.7F);
				RenderHelper.drawTextureAt(c.registryEntry, 6, x + 4, elementOffsetY + 8 - 6);
				ClientContext.getInstance().fontRenderer.drawString(c.lookupKey, x + 22, elementOffsetY + 4, hovered ? -1 : -1342177281);
				accountIndex++;
			}

			scrollBar.onHover(mouseX, mouseY, mouseDown);

			// Turns clipping off again so that later drawing is not cut to the list area.
			GL11.glDisable(3089);
			GL11.glPopMatrix();
		}
	}

	@Override
	public final boolean handleMouseEvent(float mouseX, float mouseY, int mouseButton, boolean status)
	{
		// Only presses are handled, and every path returns false, so the event is never reported
		// as consumed.
		if (!status)
		{
			return false;
		}
		// Rows can be pressed only while the list is unfolded.
		if (expanded)
		{
			this.scrollBar.handleMouseEvent(mouseX, mouseY, mouseButton, status);

			int accountIndex = 1;
			float elementOffsetY;

			for(final RegistryEntry c : this.accountList.entries)
			{
				// This hit test must keep the same row geometry as onHover, or presses would land
				// on a different row than the one highlighted.
				if (mouseX > this.x && mouseX < this.x + this.width && mouseY - this.scrollBar.scrollOffset > (elementOffsetY = this.y + this.entryHeight + (accountIndex << 4) - 8) && mouseY - this.scrollBar.scrollOffset < elementOffsetY + 16 && status && !this.scrollBar.contains(mouseX, mouseY) && !this.scrollBar.pressed)
				{
					DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0f));
					AccountListModel accountList = this.accountList;
					final String accountToSwitchToName = c.lookupKey;
					try
					{
						// Looks the account up again by name; if names are duplicated, the last
						// entry with that name is used.
						RegistryEntry accountToSwitchTo = null;
						for(final RegistryEntry account : accountList.entries)
							if (account.lookupKey.equals(accountToSwitchToName))
								accountToSwitchTo = account;

						// On success, the header row takes the new account's name and avatar and
						// the list is laid out again.
						if (accountToSwitchTo != null && switchTo(accountToSwitchTo))
						{
							this.accountList.accountEntry.username = accountToSwitchTo.lookupKey;
							this.accountList.accountEntry.avatar = accountToSwitchTo.registryEntry;
							this.accountList.layoutWidgets();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				accountIndex++;
			}
		}

		return false;
	}

	/**
	 * Makes the stored account the game's signed-in profile: a session already made for it this
	 * run is reused, otherwise it signs in from the stored token, whose refreshed value is written
	 * back to the accounts file. Returns whether the profile was switched; nothing changes when
	 * the account is the active one or the sign-in fails.
	 */
	public static boolean switchTo(RegistryEntry accountToSwitchTo)
	{
		// An account whose id already matches the active profile is left alone.
		if (accountToSwitchTo.description.equalsIgnoreCase(DisplayWindow.getInstance().profile.uuid))
		{
			return false;
		}
		DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0f));
		PlayerProfileEntry selectedProfile = null;

		// Reuse a session that is already known for this account
		for(PlayerProfileEntry profile : ClientContext.getInstance().accounts)
		{
			// Both ids go through the same replaceAll before the case-insensitive comparison.
			if (profile.toGameProfile().getId().toString().replaceAll(StringTable2.strings[710], StringTable2.strings[3]).equalsIgnoreCase(accountToSwitchTo.description.replaceAll(StringTable2.strings[710], StringTable2.strings[3])))
			{
				// A reused session skips login and the file update and is not added to the
				// accounts again.
				DisplayWindow.getInstance().profile = profile;
				return true;
			}
		}

		final YggdrasilUserAuthentication authentication = (YggdrasilUserAuthentication) new YggdrasilAuthenticationService(Proxy.NO_PROXY, AccountListModel.selectedVersion).createUserAuthentication(Agent.MINECRAFT);
		Map<String, Object> loginData = new HashMap<>();
		loginData.put(StringTable2.strings[183], accountToSwitchTo.description);
		loginData.put(ClientStrings.stringTable[549], accountToSwitchTo.lookupKey);
		loginData.put(StringTable2.strings[826], accountToSwitchTo.key);
		// displayName carries the stored token: it is compared with, and replaced by, the
		// authenticated token below.
		loginData.put(ClientStrings.stringTable[550], accountToSwitchTo.displayName);
		authentication.loadFromStorage(loginData);

		try
		{
			authentication.logIn();
			selectedProfile = new PlayerProfileEntry(authentication.getSelectedProfile().getName(), authentication.getSelectedProfile().getId().toString(), authentication.getAuthenticatedToken(), ClientStrings.stringTable[556]);
		}
		catch (AuthenticationException e)
		{
			e.printStackTrace();
			// A failed login leaves the active profile unchanged.
			return false;
		}

		// If this file is missing, the token is not saved, but the switch still goes ahead.
		final File accountsData = new File(DisplayWindow.getInstance().gameDir + File.separator + ClientStrings.stringTable[547]);

		// Store the refreshed token in the accounts file when it changed
		if (accountsData.exists() && !authentication.getAuthenticatedToken().equals(accountToSwitchTo.displayName))
		{
			try
			{
				final FileReader reader = new FileReader(accountsData);
				final JsonParser parser = new JsonParser();
				final JsonElement parsedJson;
				try
				{
					// The reader is closed in the finally block even when parsing throws.
					parsedJson = parser.parse(reader);
				}
				finally
				{
					reader.close();
				}
				Map.Entry<String, JsonElement> updateElement = null;

				// Walks the matching top-level object, then each account node, then its matching
				// child object, whose keys are profile ids; the account node holding the selected
				// profile's id is marked, and the last match wins.
				for(final Map.Entry<String, JsonElement> node : parsedJson.getAsJsonObject().entrySet())
				{
					if (node.getKey().equalsIgnoreCase(ClientStrings.stringTable[557]))
					{
						for(final Map.Entry<String, JsonElement> accountBaseNode : node.getValue().getAsJsonObject().entrySet())
						{
							for(final Map.Entry<String, JsonElement> accountData : accountBaseNode.getValue().getAsJsonObject().entrySet())
							{
								if (accountData.getKey().equalsIgnoreCase(ClientStrings.stringTable[2]))
								{
									for(final Map.Entry<String, JsonElement> profile : accountData.getValue().getAsJsonObject().entrySet())
									{
										if (profile.getKey().replaceAll(StringTable2.strings[710], StringTable2.strings[3]).equalsIgnoreCase(selectedProfile.uuid.replaceAll(StringTable2.strings[710], StringTable2.strings[3])))
											updateElement = accountBaseNode;
									}
								}
							}
						}
					}
				}

				if (updateElement != null)
				{
					// Updates the in-memory entry too, so the next comparison at the file check
					// sees the new token.
					accountToSwitchTo.displayName = authentication.getAuthenticatedToken();
					updateElement.getValue().getAsJsonObject().remove(ClientStrings.stringTable[550]);
					// Removal followed by addProperty replaces the stored token value.
					updateElement.getValue().getAsJsonObject().addProperty(ClientStrings.stringTable[550], authentication.getAuthenticatedToken());
				}

				final Gson gson = new GsonBuilder().setPrettyPrinting().create();

				try
				{
					// The file is rewritten even when no account node matched.
					final DataOutputStream out = new DataOutputStream(new FileOutputStream(accountsData));
					out.write(gson.toJson(parsedJson).replace(StringTable2.strings[106], StringTable2.strings[269]).getBytes());
					out.flush();
					out.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// A failed write returns false even though login succeeded, so the active
					// profile stays as it was.
					return false;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		}

		System.out.println(ClientStrings.stringTable[558]);
		// The session is cached so that a later switch to this account reuses it through the loop
		// above, then it becomes the active profile and the connection is closed.
		ClientContext.getInstance().accounts.add(selectedProfile);
		DisplayWindow.getInstance().profile = selectedProfile;
		ClientContext.getInstance().connection.close();
		return true;
	}
}
