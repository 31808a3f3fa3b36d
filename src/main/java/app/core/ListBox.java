/*
 * Implements a vertically scrolling list that reuses a fixed ring of visible row slots. Each
 * visible slot holds one sprite per cell column and one text widget per label. Per-item cell data
 * lives in flat int arrays, and scrolling only rewrites the slots whose rows change. Templates
 * must be added before prepare, which sizes storage from rowStride. prepare must run before
 * addRow, and setViewHeight before initLayout builds the slots. Each frame, updateAnimation feeds
 * the slide controller position into scrollTo, optionally easing to a row boundary. onPointer
 * writes hit results into the public event fields.
 */
package app.core;

import app.sync.FileSlots;

public class ListBox
{

	/**
	 * Node created in the constructor and deleted in dispose; every slot sprite and label widget
	 * is parented to it, and its pivot defines the local origin for pointer tests.
	 */
	public NodeTable.NodeHandle view;
	/**
	 * Template sprite handle per cell column, copied into every visible slot; all 48 entries start
	 * at -1.
	 */
	private int[] itemRefs;
	/**
	 * Set by onPointer and updateAnimation for callers to poll; eventId 1000 marks the end of an
	 * automatic scroll.
	 */
	public boolean pressed;
	public int eventId;
	public int eventNodeId;
	public int eventNodeType;
	public int eventNodeIndex;
	public int eventX;
	public int eventY;
	/**
	 * Maps a row index to its storage index; addRow makes them equal. Its length is the storage
	 * capacity, starting at 64 and growing by 64.
	 */
	private int[] itemIds;
	// Each row holds rowStride cells of 8 ints each.
	private int[] items;
	/**
	 * labelCount strings per item, so index storageIndex * labelCount + label.
	 */
	private String[] itemTexts;
	/**
	 * One caller-owned int per item, sized with itemIds.
	 */
	private int[] itemExtras;
	private int itemCount;
	/**
	 * Number of cells per item, recomputed whenever a template sprite or label is added.
	 */
	private int rowStride;
	private int viewHeight;
	private int itemWidth;
	private int itemHeight;
	/**
	 * Tracks drags and flings; its posY is the scroll position passed to scrollTo each frame.
	 */
	SlideController slideController;
	private TextLabel[] labels;
	/**
	 * Six ints per label template: offsetX, offsetY, maxWidth, maxHeight, w, h; 96 covers 16
	 * labels.
	 */
	private int[] labelLayout;
	private int labelCount;
	private String[] labelTexts;
	private int itemSlotCount;
	/**
	 * labelCount widgets per visible slot, indexed slot * labelCount + label.
	 */
	private Session[] labelWidgets;
	/**
	 * Set to viewHeight / itemHeight + 2 so that partly shown rows at both edges still have slots.
	 */
	private int visibleCount;
	/**
	 * Sprite handles per visible slot, indexed slot * itemSlotCount + column.
	 */
	private int[] slotHandles;
	private boolean circular;
	private boolean animated;
	private int firstRow;
	/**
	 * Scroll distance in pixels; pixelOffset is the negated remainder within the first row.
	 */
	private float scrollPos;
	private int pixelOffset;
	// Visible rows are kept in a ring buffer starting at this slot.
	private int ringStart;
	private int snapOffset;
	private boolean snapping;
	private float velocity;
	private float anchorY;

	/**
	 * All 48 template slots start at -1 (empty), and the node handle is created here.
	 */
	public ListBox()
	{
		view = null;
		pressed = false;
		eventId = 0;
		eventNodeId = 0;
		eventNodeType = 0;
		eventNodeIndex = 0;
		eventX = 0;
		eventY = 0;
		itemIds = new int[64];
		items = null;
		itemTexts = null;
		itemExtras = null;
		itemCount = 0;
		rowStride = 0;
		viewHeight = 0;
		itemWidth = 0;
		itemHeight = 0;
		slideController = new SlideController();
		labels = new TextLabel[16];
		labelLayout = new int[96];
		labelCount = 0;
		labelTexts = new String[16];
		itemRefs = new int[48];
		itemSlotCount = 0;
		labelWidgets = null;
		visibleCount = 0;
		slotHandles = null;
		circular = false;
		animated = false;
		firstRow = 0;
		scrollPos = 0.0F;
		pixelOffset = 0;
		ringStart = 0;
		snapOffset = 0;
		snapping = false;
		velocity = 0.0F;
		anchorY = 0.0F;
		for (int i = 0; i < itemRefs.length; i++)
		{
			itemRefs[i] = -1;
		}
		slideController.setMaxSpeed(900.0F);
		view = NodeTable.createHandle();
	}

	/**
	 * Copies one row's stored cell data into the ring slot currently showing it. Example: firstRow
	 * 10, ringStart 2, visibleCount 5, row 12 gives visibleIndex 2 and slot 4. In circular mode
	 * the index wraps: row 1 with firstRow 8 and itemCount 10 gives (-7 % 10 + 10) % 10 = 3.
	 */
	private void refreshRow(int row, boolean updateText)
	{
		if (row >= itemCount)
		{
			return;
		}
		int itemId = itemIds[row];
		int visibleIndex = row - firstRow;
		if (circular)
		{
			visibleIndex = (visibleIndex % itemCount + itemCount) % itemCount;
		}
		if ((visibleIndex < 0) || (visibleIndex >= visibleCount))
		{
			return;
		}
		int slot = (ringStart + visibleIndex) % visibleCount;
		int i;
		for (i = 0; i < itemSlotCount; i++)
		{
			int h = slotHandles[(slot * itemSlotCount + i)];
			int base = (itemId * rowStride + i) * 8;
			SpritePool.setArgb(h, items[base + 0]);
			SpritePool.setFrame(h, items[(base + 2)]);
			SpritePool.active[h] = (items[(base + 1)] == 1);
			SpritePool.layer[h] = items[(base + 3)];
		}
		// Field-only updates stop here, so label widgets are not re-texted.
		if (!updateText)
		{
			return;
		}
		for (i = 0; i < labelCount; i++)
		{
			// Widgets are indexed by slot. Texts are read by row index, but cell data uses the
			// storage index.
			int h = labelCount * slot + i;
			int base = (itemId * rowStride + i + itemSlotCount) * 8;
			labelWidgets[h].setAlignment(items[base + 0]);
			labelWidgets[h].setText(itemTexts[(labelCount * row + i)]);
		}
	}

	/**
	 * Writes one int into the flat cell array. It refreshes the slot only when the row may be on
	 * screen; refreshRow filters circular rows itself.
	 */
	private void writeItemField(int row, int column, int field, int value)
	{
		int offset = (itemIds[row] * rowStride + column) * 8 + field;
		items[offset] = value;
		if ((circular) || ((row >= firstRow) && (row < firstRow + visibleCount)))
		{
			refreshRow(row, false);
		}
	}

	/**
	 * Positions every visible slot at rowHeight * i + pixelOffset plus the cell's stored offsets.
	 * Example: rowHeight 40, pixelOffset -15, i = 2 gives a base y of 65.
	 */
	private void layoutRows()
	{
		int rowHeight = (int)SpritePool.getHeight(itemRefs[0]);
		for (int i = 0; i < visibleCount; i++)
		{
			int slot = (ringStart + i) % visibleCount;
			int row = firstRow + i;
			if ((circular) && (itemCount > 0))
			{
				row %= itemCount;
			}
			for (int j = 0; j < itemSlotCount; j++)
			{
				int base = (row * rowStride + j) * 8;
				int h = slotHandles[(slot * itemSlotCount + j)];
				// A zero flag at offset 7 makes the cell offset relative to its template
				NodeTable.posX[h] = (items[(base + 5)] + (items[(base + 7)] == 0 ? NodeTable.posX[itemRefs[j]] : 0.0F));
				NodeTable.posY[h] = ((items[(base + 7)] == 0 ? NodeTable.posY[itemRefs[j]] : 0.0F) + rowHeight * i + pixelOffset + items[(base + 6)]);
				NodeTable.markDirty(h);
			}
			for (int j = 0; j < labelCount; j++)
			{
				int base = (row * rowStride + j + itemSlotCount) * 8;
				Session s = labelWidgets[(j + slot * labelCount)];


				// Labels take their template offsets from labelLayout, while sprites use the
				// template node positions.
				int x = items[(base + 5)] + (items[(base + 7)] == 0 ? labelLayout[(j * 6 + 0)] : 0);
				int y = items[(base + 6)] + (items[(base + 7)] == 0 ? labelLayout[(j * 6 + 1)] : 0) + rowHeight * i + pixelOffset;
				s.setPosition(x, y);
			}
		}
	}

	/**
	 * Creates the sprites and label widgets for one visible slot. Each sprite is a copy of its
	 * column template, and each widget is styled from its label template. Both are parented to the
	 * view node.
	 */
	private void createRow(int row)
	{
		int vIndex = row - firstRow;
		if (vIndex < 0)
		{
			return;
		}
		for (int i = 0; i < itemSlotCount; i++)
		{
			slotHandles[(vIndex * itemSlotCount + i)] = SpritePool.duplicate(itemRefs[i]);
			NodeTable.setParent(slotHandles[(vIndex * itemSlotCount + i)], view.getIndex());
		}
		for (int i = 0; i < labelCount; i++)
		{
			labelWidgets[(vIndex * labelCount + i)] = new Session();
			TextLabel src = labels[i];
			Session dst = labelWidgets[(vIndex * labelCount + i)];

			dst.loadText(labelTexts[i]);

			dst.setRenderData(src.shadowColor, src.shadowRadius, src.shadowOffset, src.gradientColors, src.gradientStops);

			dst.setStyle(src.getTextSize(), src.getDefaultColor(), src.getTextColor());
			dst.setColor(src.getMaxWidth());
			dst.setPosition(src.offsetX, src.offsetY);
			dst.setSizeHint(labelLayout[(i * 6 + 2)], labelLayout[(i * 6 + 3)]);
			dst.setMaxSize(labelLayout[(i * 6 + 4)], labelLayout[(i * 6 + 5)]);
			dst.setMode(1);
			NodeTable.setParent(dst.getSlotId(), view.getIndex());
		}
	}

	/**
	 * Clips a sprite to the vertical range 0 to viewHeight, converted to the sprite's local
	 * coordinates. Example: posY -10, scaleY 1, originY 0 gives localTop 10, so rows above 10 are
	 * cut. Only one edge is clipped, with the top edge checked first. Handles without a texture
	 * are left untouched.
	 */
	private boolean animateItem(int handle)
	{
		if (SpritePool.getTexture(handle) == -1)
		{
			return true;
		}
		int viewHeight = this.viewHeight;
		float globalY = NodeTable.posY[handle];
		float sTop = 0.0F;
		float sBottom = viewHeight;

		float localTop = (sTop - globalY) / NodeTable.scaleY[handle] + SpritePool.originY[handle];
		float localBottom = (sBottom - globalY) / NodeTable.scaleY[handle] + SpritePool.originY[handle];

		if (localTop > 0.0F)
		{
			SpritePool.setClip(handle, 0.0F, localTop, SpritePool.width[handle], SpritePool.height[handle]);
		}
		else if (localBottom < SpritePool.height[handle])
		{
			SpritePool.setClip(handle, 0.0F, 0.0F, SpritePool.width[handle], localBottom);
		}
		else
		{
			SpritePool.clearClip(handle);
		}
		return true;
	}


	/**
	 * Grows every parallel store by 64 items so they stay sized to itemIds.length.
	 */
	private void growCapacity()
	{
		itemIds = ArrayUtils.resizeInts(itemIds, itemIds.length + 64);
		items = ArrayUtils.resizeInts(items, items.length + rowStride * 64 * 8);
		itemTexts = ArrayUtils.resizeStrings(itemTexts, itemTexts.length + labelCount * 64);
		itemExtras = ArrayUtils.resizeInts(itemExtras, itemExtras.length + 64);
	}

	/**
	 * Defaults for a new item: colour -1, active, frame 0, layer 0, selectable. Each label gets
	 * placeholder text built from the id and label index.
	 */
	private void initItem(int id)
	{
		for (int i = 0; i < rowStride; i++)
		{
			int baseIdx = (itemIds[id] * rowStride + i) * 8;
			items[(baseIdx + 0)] = -1;
			items[(baseIdx + 2)] = 0;
			items[(baseIdx + 1)] = 1;
			items[(baseIdx + 3)] = 0;
			items[(baseIdx + 4)] = 1;
		}
		for (int i = 0; i < labelCount; i++)
		{
			int textIdx = itemIds[id] * labelCount + i;
			itemTexts[textIdx] = ("Itemtxt " + id + "#" + i);
		}
	}

	private int getItemData(int row, int column, int field)
	{
		int offset = (itemIds[row] * rowStride + column) * 8 + field;
		return items[offset];
	}

	/**
	 * Tests only column 0 of each visible row and returns the first row containing the point, or
	 * -1.
	 */
	private int hitTest(float x, float y)
	{
		for (int i = 0; i < visibleCount; i++)
		{
			int row = firstRow + i;
			if (circular)
			{
				row %= itemCount;
			}
			if (row >= itemCount)
			{
				break;
			}
			int slot = (ringStart + i) % visibleCount;
			int handle = slotHandles[slot * itemSlotCount];
			if (SpritePool.containsPoint(handle, x, y))
			{
				return row;
			}
		}
		return -1;
	}

	private boolean isSelectable(int itemId, int slot)
	{
		int baseIdx = (itemId * rowStride + slot) * 8;
		return items[(baseIdx + 4)] != 0;
	}

	/**
	 * Sizes storage from the current capacity and rowStride, so templates added afterwards would
	 * not fit. Texts start as empty strings rather than null.
	 */
	private void allocateArrays()
	{
		items = new int[itemIds.length * 8 * rowStride];
		itemTexts = new String[itemIds.length * labelCount];
		for (int i = 0; i < itemTexts.length; i++)
		{
			itemTexts[i] = "";
		}
		itemExtras = new int[itemIds.length];
	}

	/**
	 * Moves the scroll position, then clamps it (or wraps it in circular mode) and derives
	 * firstRow and pixelOffset. Example: itemHeight 40 and scrollPos 130 give firstRow 3 and
	 * pixelOffset -10. A shift smaller than visibleCount rotates ringStart, so only the slots
	 * receiving new rows are refreshed. A larger jump resets ringStart and refreshes all slots.
	 */
	public void scrollBy(float delta)
	{
		scrollPos += delta;
		int totalH = itemCount * itemHeight;
		if (circular)
		{
			scrollPos = ((scrollPos % totalH + totalH) % totalH);
		}
		else
		{
			// When the content is shorter than the view, maxScroll is negative; the lower clamp
			// that follows then pins the position to 0.
			float maxScroll = totalH - viewHeight;
			if (scrollPos > maxScroll)
			{
				scrollPos = maxScroll;
			}
			if (scrollPos < 0.0F)
			{
				scrollPos = 0.0F;
			}
		}
		int newFirstRow = (int)scrollPos / itemHeight;
		pixelOffset = -((int)scrollPos % itemHeight);
		int diff;
		if (newFirstRow != firstRow)
		{
			// Scrolling up moves the ring start back, so the first diff slots now show new rows.
			if (firstRow > newFirstRow)
			{
				diff = firstRow - newFirstRow;
				firstRow = newFirstRow;
				if (diff < visibleCount)
				{
					ringStart = ((ringStart + visibleCount - diff) % visibleCount);
				}
				else
				{
					ringStart = 0;
					diff = visibleCount;
				}
				for (int i = 0; i < diff; i++)
				{
					if (firstRow + i < itemCount)
					{
						refreshRow(firstRow + i, true);
					}
				}
			}
			else
			{
				diff = newFirstRow - firstRow;
				firstRow = newFirstRow;
				if (diff < visibleCount)
				{
					ringStart = ((ringStart + diff) % visibleCount);
				}
				else
				{
					ringStart = 0;
					diff = visibleCount;
				}
				// Scrolling down: the last diff slots receive the new rows, wrapped by itemCount
				// when circular.
				if (!circular)
				{
					for (int i = visibleCount - diff; i < visibleCount; i++)
					{
						if (firstRow + i < itemCount)
						{
							refreshRow(firstRow + i, true);
						}
					}
				}
				else
				{
					for (int i = visibleCount - diff; i < visibleCount; i++)
					{
						refreshRow((firstRow + i) % itemCount, true);
					}
				}
			}
			layoutRows();
		}
		else
		{
			layoutRows();
		}
	}

	/**
	 * Despite the parameter name, this sets an absolute position, then reuses scrollBy(0) to clamp
	 * and lay out.
	 */
	public void scrollTo(float delta)
	{
		scrollPos = delta;
		scrollBy(0.0F);
	}

	/**
	 * Stores text by storage index. A refresh is optional, so several labels can be set before a
	 * single redraw.
	 */
	public void setItemText(int row, int labelIndex, String text, boolean updateBubble)
	{
		int idx = itemIds[row] * labelCount + labelIndex;
		itemTexts[idx] = text;
		if (!updateBubble)
		{
			return;
		}
		if ((circular) || ((row >= firstRow) && (row < firstRow + visibleCount)))
		{
			refreshRow(row, true);
		}
	}

	/**
	 * Per-frame step. onStopScroll is true when the controller's motion stops this frame and no
	 * snap is in progress.
	 */
	public void updateAnimation(float deltaTime)
	{
		view.update(deltaTime);
		view.draw();
		float lastDelta = slideController.deltaY;
		slideController.update(deltaTime);
		boolean onStopScroll = (slideController.deltaY == 0.0F) && (lastDelta != 0.0F) && (!snapping);
		if ((slideController.deltaY != 0.0F) || ((animated) && (snapping)))
		{
			float newPos = slideController.posY;
			if (animated)
			{
				snapping = true;
				// Snapping begins once speed falls below 42 units scaled by dpi / 160. The fling
				// velocity is captured once and then cleared from the controller.
				float maxSpeed = (GameBootstrap.screenDpi / 160.0F) * 42.0F;
				if (slideController.getSpeed() < maxSpeed)
				{
					if (slideController.getVelocityY() != 0.0F)
					{
						velocity = slideController.getVelocityY();
						slideController.resetVelocity();
					}
					int dir = newPos < 0.0F ? -1 : 1;
					// Picks how far past the current row to aim. Example: itemHeight 40, positive
					// position, velocity not negative gives 35; with negative velocity it gives
					// 15. With newPos 95 and offset 35: (95 + 35) / 40 = 3, so target = 120.
					int snapAmount = (5 + 2 * dir) * itemHeight / 8;
					if (velocity < 0.0F)
					{
						snapAmount = (5 - 2 * dir) * itemHeight / 8;
					}
					// Ease towards the nearest row boundary
					int target = (int)(newPos - snapOffset + dir * snapAmount) / itemHeight * itemHeight + snapOffset;
					float diff = target - newPos;
					newPos += 5.0F * diff * deltaTime;
					// Finishes within 3 dpi-scaled pixels, or when this step would overshoot the
					// target, and then lands exactly on it.
					if ((Math.abs(diff) < (GameBootstrap.screenDpi / 160.0F) * 3.0F) || ((slideController.posY < target) && (newPos >= target)) || ((slideController.posY > target) && (newPos <= target)))
					{
						snapping = false;
						velocity = 0.0F;
						newPos = target;
						onStopScroll = true;
					}
					slideController.posY = newPos;
				}
			}
			scrollTo(newPos);
			if (onStopScroll)
			{
				// Reports the stop as event 1000, with the row found at x = 3 and anchorY.
				pressed = true;
				eventId = 1000;
				eventNodeId = hitTest(3.0F, anchorY);
				FileSlots.log(0, "ListBox", "EVENT_AUTOSCROLL_STOP, eventNod\u0435Id = " + eventNodeId);
			}
		}
		slideController.beginDrag();
	}

	/**
	 * Appends an item whose storage index equals its row, growing storage past capacity. prepare
	 * must have run, since growth resizes the item arrays.
	 */
	public int addRow()
	{
		int id = itemCount;
		itemCount += 1;
		if (itemCount > itemIds.length)
		{
			growCapacity();
		}
		itemIds[id] = id;
		initItem(id);
		return id;
	}

	/**
	 * Destroys slot sprites and releases label widgets, then resets scrolling and the item count.
	 * Templates and stored arrays are kept. It dereferences slotHandles, so initLayout must have
	 * run.
	 */
	public void clear()
	{
		for (int i = 0; i < slotHandles.length; i++)
		{
			SpritePool.destroy(slotHandles[i]);
		}
		for (int i = 0; i < visibleCount; i++)
		{
			for (int j = 0; j < labelCount; j++)
			{
				int idx = labelCount * i + j;
				labelWidgets[idx].release();
				labelWidgets[idx] = null;
			}
		}
		slotHandles = null;
		itemCount = 0;
		firstRow = 0;
		ringStart = 0;
		scrollPos = 0.0F;
		pixelOffset = 0;
	}

	/**
	 * Derives row size from the first template and builds every visible slot. Example: viewHeight
	 * 300 and itemHeight 40 give 9 slots. Scroll limits span the content minus the view, or a
	 * large fixed range when circular.
	 */
	public void initLayout()
	{
		itemHeight = (int)SpritePool.getHeight(itemRefs[0]);
		itemWidth = (int)SpritePool.getWidth(itemRefs[0]);
		visibleCount = (viewHeight / itemHeight + 2);
		labelWidgets = new Session[labelCount * visibleCount];
		slotHandles = new int[visibleCount * itemSlotCount];
		for (int i = 0; i < visibleCount; i++)
		{
			createRow(i);
			refreshRow(i, true);
		}
		layoutRows();
		if (!circular)
		{
			slideController.setLimits(0.0F, itemHeight * itemCount - viewHeight);
		}
		else
		{
			slideController.setLimits(1000000.0F, 1000000.0F);
		}
	}

	/**
	 * Tears down in order: visible slots, template sprites, templates list, item data, then the
	 * view node.
	 */
	public void dispose()
	{
		clear();
		for (int i = 0; i < itemSlotCount; i++)
		{
			SpritePool.destroy(itemRefs[i]);
		}
		resetItems();
		items = null;
		itemTexts = null;
		NodeTable.deleteHandle(view);
		view = null;
	}

	/**
	 * Non-circular lists stop at the last item. Each sprite and label is clipped to the view
	 * before drawing.
	 */
	public void render()
	{
		for (int i = 0; i < visibleCount; i++)
		{
			if ((!circular) && (firstRow + i >= itemCount))
			{
				break;
			}
			int slot = (ringStart + i) % visibleCount;
			for (int j = 0; j < itemSlotCount; j++)
			{
				int h = slotHandles[(slot * itemSlotCount + j)];
				animateItem(h);
				SpritePool.draw2(h);
			}
			for (int j = 0; j < labelCount; j++)
			{
				int idx = labelCount * slot + j;
				int h = labelWidgets[idx].getSlotId();
				animateItem(h);
				labelWidgets[idx].draw();
			}
		}
	}

	/**
	 * Indexes by row directly and returns 0 beyond capacity.
	 */
	public int getItemExtras(int row)
	{
		if (row < itemExtras.length)
		{
			return itemExtras[row];
		}
		return 0;
	}

	/**
	 * Converts to view-local coordinates; touches outside the item width or view height reach
	 * neither the controller nor hit testing. Only event types 1, 2 and 3 are hit tested.
	 */
	public void onPointer(int eventType, float x, float y)
	{
		float localX = x - NodeTable.getPivotX(view.getIndex());
		float localY = y - NodeTable.getPivotY(view.getIndex());
		if ((!(localX >= 0.0F)) || (!(localX <= itemWidth)) || (!(localY >= 0.0F)) || (!(localY <= viewHeight)))
		{
			return;
		}
		slideController.onTouchEvent(eventType, x, y);
		this.pressed = false;
		eventId = 0;
		if ((eventType != 1) && (eventType != 2) && (eventType != 3))
		{
			this.pressed = false;
			return;
		}
		this.pressed = true;
		if ((localX < 0.0F) || (localX > itemWidth) || (localY < 0.0F) || (localY > viewHeight))
		{
			this.pressed = false;
			return;
		}
		int hitHandle = -1;
		for (int i = 0; i < visibleCount; i++)
		{
			int row = firstRow + i;
			if (circular)
			{
				row %= itemCount;
			}
			if (row >= itemCount)
			{
				break;
			}
			int vIdx = (ringStart + i) % visibleCount;
			// Sprite columns are scanned from 1 and labels after them, so a later match overwrites
			// an earlier one and a label hit wins. The first row with any hit ends the search.
			for (int j = 1; j < itemSlotCount; j++)
			{
				int h = slotHandles[(vIdx * itemSlotCount + j)];
				if (isSelectable(vIdx, j))
				{
					if (SpritePool.containsPoint(h, x, y))
					{
						eventNodeType = 0;
						eventNodeIndex = j;
						hitHandle = h;
					}
				}
			}
			for (int j = 0; j < labelCount; j++)
			{
				int h = labelWidgets[(j + vIdx * labelCount)].getSlotId();
				if (isSelectable(vIdx, itemSlotCount + j))
				{
					if ((h != -1) && (SpritePool.containsPoint(h, x, y)))
					{
						eventNodeType = 1;
						eventNodeIndex = j;
						hitHandle = h;
					}
				}
			}
			if (hitHandle != -1)
			{
				eventNodeId = row;
				break;
			}
		}
		if (hitHandle == -1)
		{
			return;
		}
		eventId = eventType;
		// Event coordinates are relative to the hit node's position.
		eventX = (int)(x - NodeTable.posX[hitHandle]);
		eventY = (int)(y - NodeTable.posY[hitHandle]);
	}

	public void onRelease() {}

	public final NodeTable.NodeHandle getView()
	{
		return view;
	}

	public int getItemField(int row, int column, int field)
	{
		return getItemData(row, column, field);
	}

	public int getItemCount()
	{
		return itemCount;
	}

	/**
	 * Forwards a widget's text, style and position to addLabel at scale 1.
	 */
	public int addWidgetItem(Session source, int width, int height, int imageW, int imageH)
	{
		return addLabel(source.getSourceText(), source.getLetterSpacing(), (int)NodeTable.posX[source.getSlotId()], (int)NodeTable.posY[source.getSlotId()], width, height, source.getWrapWidth(), source.getAlignment(), source.getWidth(), source.getPadding(), source.getOffset(), 1.0F, imageW, imageH);
	}

	/**
	 * Adds a sprite column without resetting earlier templates or the sprite's transform, and
	 * returns its column index.
	 */
	public int addFixedItem(int image)
	{
		itemRefs[itemSlotCount] = SpritePool.duplicate(image);
		SpritePool.active[itemRefs[itemSlotCount]] = true;
		NodeTable.setParent(itemRefs[itemSlotCount], -1);
		rowStride = (itemSlotCount + labelCount + 1);
		return itemSlotCount++;
	}

	/**
	 * Scales text size, offsets and size limits by scale, then records the template and its layout
	 * entry; labels and labelTexts hold 16 entries.
	 */
	public int addLabel(String text, float textSize, int offsetX, int offsetY, int maxWidth, int maxHeight, int textColor, int gradColor, int gradColor2, int gradRadius, float gradAlpha, float scale, int w, int h)
	{
		textSize *= scale;
		offsetX = (int)(offsetX * scale);
		offsetY = (int)(offsetY * scale);
		maxWidth = (int)(maxWidth * scale);
		maxHeight = (int)(maxHeight * scale);
		labels[labelCount] = new TextLabel();
		labelTexts[labelCount] = text;
		labels[labelCount].setFont(text);
		labels[labelCount].offsetX = offsetX;
		labels[labelCount].offsetY = offsetY;
		labels[labelCount].setShadow(gradColor2, (int)(gradRadius * scale), gradAlpha * scale);
		labels[labelCount].setPaintSize(textSize);
		labels[labelCount].setMaxWidth(maxWidth);
		labels[labelCount].setTextColor(gradColor);
		labels[labelCount].setDefaultColor(textColor);
		labelLayout[(labelCount * 6 + 0)] = offsetX;
		labelLayout[(labelCount * 6 + 1)] = offsetY;
		labelLayout[(labelCount * 6 + 2)] = maxWidth;
		labelLayout[(labelCount * 6 + 3)] = maxHeight;
		labelLayout[(labelCount * 6 + 4)] = w;
		labelLayout[(labelCount * 6 + 5)] = h;
		int result = labelCount++;
		rowStride = (itemSlotCount + labelCount);
		return result;
	}

	/**
	 * Calls resetItems first, which discards earlier templates, so the new sprite becomes column
	 * 0. Its transform is reset to identity and it is detached from any parent.
	 */
	public int addItemSlot(int sprite)
	{
		resetItems();
		itemRefs[itemSlotCount] = SpritePool.duplicate(sprite);
		SpritePool.active[itemRefs[itemSlotCount]] = true;
		NodeTable.posX[itemRefs[itemSlotCount]] = 0.0F;
		NodeTable.posY[itemRefs[itemSlotCount]] = 0.0F;
		NodeTable.pivotZ[itemRefs[itemSlotCount]] = 0.0F;
		NodeTable.pivotY[itemRefs[itemSlotCount]] = 0.0F;
		NodeTable.pivotX[itemRefs[itemSlotCount]] = 0.0F;
		NodeTable.scaleX[itemRefs[itemSlotCount]] = 1.0F;
		NodeTable.scaleY[itemRefs[itemSlotCount]] = 1.0F;
		NodeTable.scaleZ[itemRefs[itemSlotCount]] = 1.0F;
		NodeTable.setParent(itemRefs[itemSlotCount], -1);
		rowStride = (itemSlotCount + labelCount + 1);
		return itemSlotCount++;
	}

	/**
	 * Destroys template sprites and forgets label templates; counts return to 0.
	 */
	public void resetItems()
	{
		SpritePool.destroyAll(itemRefs);
		for (int i = 0; i < labels.length; i++)
		{
			labels[i] = null;
		}
		labelCount = 0;
		itemSlotCount = 0;
	}

	/**
	 * The argument selects a label template, not a row; returns null past labelCount.
	 */
	public TextLabel getLabel(int row)
	{
		if (row < labelCount)
		{
			return labels[row];
		}
		return null;
	}

	public void setItemField(int row, int column, int field, int value)
	{
		writeItemField(row, column, field, value);
	}

	/**
	 * Label columns follow the sprite columns in each item's cells.
	 */
	public void setLabelField(int row, int index, int field, int value)
	{
		writeItemField(row, index + itemSlotCount, field, value);
	}

	public void setItemLabel(int row, int labelIndex, String text)
	{
		setItemText(row, labelIndex, text, true);
	}

	/**
	 * Indexes by row directly, matching getItemExtras.
	 */
	public void setItemExtras(int row, int value)
	{
		itemExtras[row] = value;
	}

	public void setViewHeight(int h)
	{
		viewHeight = h;
	}

	/**
	 * Allocates item storage; call after all templates are added and before addRow.
	 */
	public void prepare()
	{
		allocateArrays();
	}
}
