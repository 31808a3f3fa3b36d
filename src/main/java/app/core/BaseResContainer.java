/*
 * Builds a scene of runtime objects from a resource stored either as an XML element tree or as a
 * compressed, XOR-keyed binary record stream. It keeps parallel per-node arrays that map a node
 * index to its native handle, packed type code, uid, parent and bone. loadResource picks the
 * format from the extension. A prepare pass counts nodes per type to size every array. Each node's
 * attributes are then read through the nodeProperties table into the shared static parseSlots, and
 * addNodeFromSlots turns them into one object. Parent links are applied only after all nodes
 * exist. The parse buffers and string table are static, so every instance shares them.
 */
package app.core;

import adventure.ParticleSystem;
import app.billing.ByteCodec;
import app.strings.Strings;
import app.sync.FairLock;
import app.sync.FileSlots;
import app.sync.XmlTree;

/**
 * Subclasses can hook into loading through onNodeLoaded, onTrailerLoaded and onLoadFinished. The
 * public accessors all take a node index, which is the position in the per-node arrays in load
 * order.
 */
public class BaseResContainer {
    /**
     * Each entry is (attribute name, kind, slot, type filter, default). Kind 1 is an int, 2 a
     * float, 3 a string-table reference. A type filter of 0 applies the entry to every node type.
     * Otherwise the entry applies only to the node type with that code (sprite entries also apply
     * to guibutton, which is built on a sprite), so one slot can carry
     * different attributes per type. For example, slot 22 is "frames_total" for sprites, "type"
     * for psys and "align" for text. In the binary form the slot number is also the 4-byte word
     * offset inside the node record, so slot 41 is read at byte 164.
     */
    private static final PropertyDescriptor[] nodeProperties = {new PropertyDescriptor(null, 1, 0), new PropertyDescriptor(null, 1, 1), new PropertyDescriptor("uid", 1, 2), new PropertyDescriptor("parent", 1, 3), new PropertyDescriptor("px", 2, 4), new PropertyDescriptor("py", 2, 5), new PropertyDescriptor("pz", 2, 6), new PropertyDescriptor("rx", 2, 7), new PropertyDescriptor("ry", 2, 8), new PropertyDescriptor("rz", 2, 9), new PropertyDescriptor("rw", 2, 10), new PropertyDescriptor("sx", 2, 11), new PropertyDescriptor("sy", 2, 12), new PropertyDescriptor("sz", 2, 13), new PropertyDescriptor("controller", 1, 14), new PropertyDescriptor("blendmode", 1, 15), new PropertyDescriptor("filtering", 1, 16, 0, 1), new PropertyDescriptor("userprops", 1, 17), new PropertyDescriptor("parentbone", 1, 18, 0, -1), new PropertyDescriptor("camid", 1, 19), new PropertyDescriptor("pivx", 1, 20, 65536, 0), new PropertyDescriptor("pivy", 1, 21, 65536, 0), new PropertyDescriptor("frames_total", 1, 22, 65536, 1), new PropertyDescriptor("frames_per_line", 1, 23, 65536, 1), new PropertyDescriptor("tc_x", 1, 24, 65536, 0), new PropertyDescriptor("tc_y", 1, 25, 65536, 0), new PropertyDescriptor("tc_w", 1, 26, 65536, 0), new PropertyDescriptor("tc_h", 1, 27, 65536, 0), new PropertyDescriptor("", 1, 28, 65536, 0), new PropertyDescriptor("", 1, 29, 65536, 0), new PropertyDescriptor("sizex", 1, 30, 65536, 0), new PropertyDescriptor("sizey", 1, 31, 65536, 0), new PropertyDescriptor("texstorage", 1, 32, 65536, 1), new PropertyDescriptor("color", 1, 33, 65536, -1), new PropertyDescriptor("anim_fps", 1, 34, 65536, 1), new PropertyDescriptor("anim_mode", 1, 35, 65536, 1), new PropertyDescriptor("decal", 1, 36, 65536, 0), new PropertyDescriptor("", 1, 37), new PropertyDescriptor("", 1, 38), new PropertyDescriptor("filename", 3, 39), new PropertyDescriptor("filename_mtl", 3, 40), new PropertyDescriptor("type", 1, 22, 196608, -1), new PropertyDescriptor("pivx", 1, 20, 327680, 0), new PropertyDescriptor("pivy", 1, 21, 327680, 0), new PropertyDescriptor("color", 1, 33, 327680, -1), new PropertyDescriptor("align", 1, 22, 327680, 0), new PropertyDescriptor("align", 1, 22, 262144, 0), new PropertyDescriptor("filename_patterntexture", 3, 40, 262144, -1), new PropertyDescriptor("shadow_color", 1, 31, 262144, 0), new PropertyDescriptor("shadow_size", 1, 26, 262144, 0), new PropertyDescriptor("max_width", 1, 27, 262144, 0), new PropertyDescriptor("shadow_biasx", 1, 20, 262144, 0), new PropertyDescriptor("shadow_biasy", 1, 21, 262144, 0), new PropertyDescriptor("color", 1, 33, 262144, -1), new PropertyDescriptor("font_size", 1, 30, 262144, 10), new PropertyDescriptor("childrenNum_BIN", 1, 24, 458752, 0), new PropertyDescriptor("sortbyz", 1, 25, 458752, 0), new PropertyDescriptor("offsettrack", 1, 41, 65536, 0), new PropertyDescriptor("", 1, 42), new PropertyDescriptor("", 1, 43)};
    /**
     * Each entry maps an element name to its node type code, kept in resourceType. The codes are 1
     * to 8 times 65536, so a code fills bits 16 to 23 and leaves the low 16 bits free for the
     * per-type index in nodeTypeCodes. The order here is also the order of the count array used by
     * allocateArrays.
     */
    private static final PropertyDescriptor[] nodeTypes = {new PropertyDescriptor("sprite", 65536, 0), new PropertyDescriptor("scmesh", 131072, 0), new PropertyDescriptor("psys", 196608, 0), new PropertyDescriptor("rastertext", 262144, 0), new PropertyDescriptor("text", 327680, 0), new PropertyDescriptor("guibutton", 393216, 0), new PropertyDescriptor("group", 458752, 0), new PropertyDescriptor("fnode", 524288, 0)};
    /**
     * Scratch values for one node, one per slot 0 to 43, created once by initParseSlots and
     * rewritten for every node parsed. A parse writes only the slots whose entries apply to the
     * node's type, so the other slots still hold what the previous node left.
     */
    private static ParsedValue[] parseSlots = new ParsedValue[44];
    /**
     * Names that XML int attributes may use instead of numbers. lookupConstant returns the
     * resourceType field, so "BM_ALPHA" reads as 3 and "CENTER" as 1. The whole list is searched
     * for every int attribute, so any of these names is accepted in any int attribute.
     */
    private static PropertyDescriptor[] enumConstants = {new PropertyDescriptor("BM_COPY", 0, 0), new PropertyDescriptor("BM_ADD", 1, 0), new PropertyDescriptor("BM_MODULATE", 2, 0), new PropertyDescriptor("BM_ALPHA", 3, 0), new PropertyDescriptor("BM_MODULATE2X", 4, 0), new PropertyDescriptor("BM_DISPLACE_ABLEND", 5, 0), new PropertyDescriptor("FLT_POINT", 0, 0), new PropertyDescriptor("FLT_LINEAR", 1, 0), new PropertyDescriptor("LEFT", 0, 0), new PropertyDescriptor("CENTER", 1, 0), new PropertyDescriptor("RIGHT", 2, 0), new PropertyDescriptor("CTRL_SxyzRquatPxyz", 1, 0), new PropertyDescriptor("CTRL_SxyRzPxyz", 2, 0), new PropertyDescriptor("CTRL_SxyDxPxyz", 3, 0), new PropertyDescriptor("PSYS_SPARKLES", 1, -1)};
    /**
     * Strings of the loaded binary file, filled by loadFromBytes; kind 3 attributes store an index
     * into this table.
     */
    private static String[] stringTable = null;
    /**
     * Buffer that readInt, readFloat and readStringRef read from; set by loadFromBytes and again
     * by parseBinaryProps.
     */
    private static byte[] sourceBytes = null;
    private static final int[] typeCodes = {65536, 131072, 196608, 262144, 327680, 393216, 458752};
    public static boolean defaultFlag = true;
    private boolean[] nodeFlags = null;
    /**
     * Batch ids from SlotPool, indexed by mesh index, which is the low 16 bits of a mesh node's
     * type code.
     */
    public int[] meshIds = null;
    /**
     * Native NodeTable handle of each node, indexed by node index; entries never filled keep -1.
     */
    protected int[] nodeHandles = null;
    /**
     * uid of each node, taken from slot 2; entries never filled hold -1.
     */
    private int[] nodeKeys = null;
    /**
     * Filled with -1 at allocation. releaseNodes frees a non-group node only where its entry is
     * still -1.
     */
    private int[] nodeLinks = null;
    /**
     * Per-node value taken from slot 19 (camid) at load, replaceable through setNodeMark.
     */
    private int[] nodeMarks = null;
    /**
     * Int lists per sprite index. They come from the offsettrack attribute in XML, or from the
     * ints that follow a sprite's record in binary. Entries stay null when there are none.
     */
    private int[][] extraData = null;
    // High byte: node type code; low 16 bits: index into that type's array.
    protected int[] nodeTypeCodes = null;
    /**
     * Nodes recorded so far, which is also the node index the next recorded node takes.
     */
    private int nodeCount = 0;
    /**
     * Slot 18 (parentbone) per node. -1 means the parent's own handle is used rather than one of
     * its bones.
     */
    private int[] parentBones = null;
    /**
     * Slot 3 (parent) per node, used by applyParentLinks as a node index; -1 means no parent.
     */
    private int[] parentIndices = null;
    public int[] psysIds = null;
    protected int rootCount = 0;
    /**
     * Node indices of top-level nodes in load order; sized by the prepare pass and filled up to
     * rootCount.
     */
    protected int[] rootNodes = null;
    private int pendingCount = 0;
    /**
     * Group objects by group index, filled by addGroup; groupCount is the matching counter.
     */
    public SceneNode[] groups = null;
    private int groupCount = 0;
    private int textCount = 0;
    /**
     * BitmapText objects of text nodes (type 327680), indexed by the low 16 bits of their type
     * code.
     */
    public BitmapText[] textNodes = null;
    private int guiCount = 0;
    /**
     * Button wrappers of guibutton nodes (type 393216); each wraps the sprite created for its
     * node.
     */
    public ToggleState[] guiButtons = null;
    private int rasterCount = 0;
    private int psysCount = 0;
    /**
     * Session objects of rastertext nodes (type 262144), indexed by the low 16 bits of their type
     * code.
     */
    public Session[] rasterTexts = null;
    private int meshCount = 0;
    /**
     * SpritePool handles of sprite nodes (type 65536) by sprite index; the sprites under guibutton
     * nodes are not stored here.
     */
    public int[] spriteIds = null;
    private int spriteCount = 0;
    /**
     * First 16 ints of the binary file. Index 1 is the string count, index 2 the byte offset of
     * the first node record, and index 4 the number of node records.
     */
    private int[] header = null;
    /**
     * Set once a load completes and cleared by releaseNodes, which does nothing while it is false.
     */
    protected boolean loaded = false;
    private String displayName = null;
    /**
     * Held by loadResource from the format choice until the load has either succeeded or failed.
     */
    private FairLock lock = new FairLock();
    private String label = "";
    /**
     * True when the last name given to loadResource ended in "xml", in any letter case.
     */
    private boolean xmlFormat = true;
    /**
     * One slot's parsed value: iValue for kind 1, fValue for kind 2 and strValue for kind 3. Slot
     * 41 is read as iValue in binary and as strValue in XML.
     */
    protected static class ParsedValue {
        public int iValue = 0;
        public float fValue = 0.0f;
        public String strValue = null;
    }

    /**
     * Scans every entry, not only the first nodeCount, and returns the first node index whose uid
     * lies in min..max inclusive, or -1. Entries never filled hold -1, so a range that contains -1
     * can match one of them.
     */
    public int findIndexInRange(int min, int max) {
        for (int i = 0; i < this.nodeKeys.length; i++) {
            int nodeId = this.nodeKeys[i];
            if (nodeId >= min && nodeId <= max) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only slot 0 is checked, because the loop fills all 44 slots together on first use.
     */
    private static void initParseSlots() {
        if (parseSlots[0] == null) {
            int i = 0;
            while (true) {
                ParsedValue[] parsedValueArr = parseSlots;
                if (i >= parsedValueArr.length) {
                    return;
                }
                parsedValueArr[i] = new ParsedValue();
                i++;
            }
        }
    }

    /**
     * Returns the value of the first enumConstants entry whose name equals str exactly, letter
     * case included; for example "FLT_LINEAR" gives 1. Any other string goes to
     * TextFormatter.parseInt, with i as the second argument; parseTreeProps fills i with the
     * attribute's default. Null also takes that path, because equals is called on the table name.
     */
    public static int lookupConstant(String str, int i) {
        int i2 = 0;
        while (true) {
            PropertyDescriptor[] propertyDescriptorArr = enumConstants;
            if (i2 >= propertyDescriptorArr.length) {
                return TextFormatter.parseInt(str, i);
            }
            if (propertyDescriptorArr[i2].nameRes.equals(str)) {
                return enumConstants[i2].resourceType;
            }
            i2++;
        }
    }

    /**
     * Returns the first node index whose handle has NodeTable parent i and whose uid is i2, or -1.
     * This two-argument form compares uids, while the one-argument findNodeIndex returns a handle.
     */
    public final int findNodeIndex(int i, int i2) {
        int i3 = 0;
        while (true) {
            int[] iArr = this.nodeHandles;
            if (i3 >= iArr.length) {
                return -1;
            }
            if (NodeTable.getParent(iArr[i3]) == i && this.nodeKeys[i3] == i2) {
                return i3;
            }
            i3++;
        }
    }

    /**
     * Adds each direct child element of group element i as a node owned by group i2. i3 is the
     * last recorded node index, which is the group itself because loadXml calls this right after
     * adding it. addNodeFromSlots uses i3 to turn each child's parent value into a position inside
     * the group. Children are added one level deep: a nested group's own children are not visited
     * here.
     */
    private void loadGuiChildren(XmlTree xmlTree, int i, int i2) {
        int childCount = xmlTree.getChildCount(i);
        int c = xmlTree.getFirstChild(i);
        int i3 = this.nodeCount - 1;
        for (int i4 = 0; i4 < childCount; i4++) {
            addTreeNode(xmlTree, c, this.groups[i2], i3);
            c = xmlTree.getNextSibling(c);
        }
    }

    /**
     * Makes two passes over the tree. The first walks every level and fills the per-type counts
     * that size the object arrays. The second counts only the root's direct children that name a
     * node type, and that count sizes rootNodes.
     */
    private void prepareFromTree(XmlTree xmlTree) {
        int[] iArr = ArrayUtils.newFilledInts(nodeTypes.length, 0);
        countTreeNodes(xmlTree, xmlTree.getRootIndex(), iArr, true);
        allocateArrays(iArr, countTreeNodes(xmlTree, xmlTree.getRootIndex(), null, false));
    }

    /**
     * The first pass runs with skipGroups set, so group child counts are ignored and only the
     * per-type counts matter. The second pass reads those child counts to count the records that
     * are not children of a group, and that count sizes rootNodes.
     */
    private void prepareFromBinary(byte[] bArr, int i) {
        int[] iArr = ArrayUtils.newFilledInts(nodeTypes.length, 0);
        countBinaryNodes(bArr, i, iArr, true);
        allocateArrays(iArr, countBinaryNodes(bArr, i, null, false));
    }

    /**
     * Hook called by loadResource after parent links are applied, while the lock is still held and
     * before loaded is set.
     */
    public void onLoadFinished() {
    }

    public BaseResContainer() {
    }

    /**
     * Maps a node index to its group through the low 16 bits of its type code. The type bits are
     * not checked, so the caller must pass a group node; the same holds for the other per-type
     * getters below.
     */
    public SceneNode getGroup(int i) {
        return this.groups[this.nodeTypeCodes[i] & '\uffff'];
    }

    public RenderBatch getMesh(int i) {
        return SlotPool.get(this.meshIds[this.nodeTypeCodes[i] & '\uffff']);
    }

    /**
     * Returns the BitmapText of a text node (type 327680).
     */
    public BitmapText getRootCount2(int i) {
        return this.textNodes[this.nodeTypeCodes[i] & '\uffff'];
    }

    /**
     * Keeps bits 16 to 23, which hold the type code. For example, a stored 0x70003 (458752 + 3)
     * gives 458752, the group type.
     */
    public final int getNodeType(int i) {
        return this.nodeTypeCodes[i] & 16711680;
    }

    /**
     * -1 passes straight through, so an absent node index yields no sprite.
     */
    public int getSpriteId(int i) {
        if (i == -1) {
            return -1;
        }
        return this.spriteIds[this.nodeTypeCodes[i] & '\uffff'];
    }

    public int getNodeId(int i) {
        return this.nodeKeys[i];
    }

    public int getPsysId(int i) {
        return this.psysIds[this.nodeTypeCodes[i] & '\uffff'];
    }

    /**
     * Returns the Session of a rastertext node (type 262144).
     */
    public Session getRasterText(int i) {
        return this.rasterTexts[this.nodeTypeCodes[i] & '\uffff'];
    }

    // Other names the scenes call the accessors above by: groups, raster texts, text nodes,
    // node handles, sprite ids, the node index of a uid, particle systems and node flags.
    public SceneNode id(int i) { return getGroup(i); }
    public SceneNode getNode(int i) { return getGroup(i); }
    public SceneNode getElement(int i) { return getGroup(i); }
    public SceneNode getSceneNode(int i) { return getGroup(i); }
    public SceneNode sprite(int i) { return getGroup(i); }
    public SceneNode getSceneObject(int i) { return getGroup(i); }
    public SceneNode actor(int i) { return getGroup(i); }
    public SceneNode groupNode(int i) { return getGroup(i); }
    public Session getTextNode(int i) { return getRasterText(i); }
    public Session text(int i) { return getRasterText(i); }
    public Session label(int i) { return getRasterText(i); }
    public Session getBubble(int i) { return getRasterText(i); }
    public Session getText(int i) { return getRasterText(i); }
    public Session getLabel(int i) { return getRasterText(i); }
    public Session textNode(int i) { return getRasterText(i); }
    public Session get(int i) { return getRasterText(i); }
    public Session getTextElement(int i) { return getRasterText(i); }
    public Session icon(int i) { return getRasterText(i); }
    public BitmapText counter(int i) { return getRootCount2(i); }
    public int nodeIndex(int i) { return getNodeHandle(i); }
    public int getNodeIndexOf(int i) { return getNodeHandle(i); }
    public int getNodeIndex(int i) { return getNodeHandle(i); }
    public int getHandle(int i) { return getNodeHandle(i); }
    public int resolveId(int i) { return getNodeHandle(i); }
    public int layer(int i) { return getNodeHandle(i); }
    public int handleOf(int i) { return getNodeHandle(i); }
    public int getSlotId(int i) { return getNodeHandle(i); }
    public int indexOf(int i) { return getNodeHandle(i); }
    /**
     * Unlike the two-argument findNodeIndex, this one returns the handle of node index i.
     */
    public final int findNodeIndex(int i) { return getNodeHandle(i); }
    public int getSpriteHandle(int i) { return getSpriteId(i); }
    public int getSlotSprite(int i) { return getSpriteId(i); }
    /**
     * The only alias here that goes from a uid to a node index; the int aliases above it go from a
     * node index to a handle.
     */
    public int findNode(int uid) { return getNodeKey(uid); }
    public int getEmitter(int i) { return getPsysId(i); }
    public void setVisible(int i, boolean z) { setNodeFlag(i, z); }
    public void setButtonVisible(int i, boolean z) { setNodeFlag(i, z); }
    public void setButtonEnabled(int i, boolean z) { setNodeFlag(i, z); }

    /**
     * Splits the packed code into per-type index and type, then sets visibility or the enabled
     * state in the way each object type exposes it. A sprite is skipped when its pool handle is
     * negative. fnode nodes, whose type code is 0, match no branch and are left untouched.
     */
    public void setNodeFlag(int i, boolean z) {
        int i2 = this.nodeTypeCodes[i];
        int i3 = i2 & 65535;
        int i4 = i2 & 16711680;
        if (i4 == 65536) {
            int[] iArr = this.spriteIds;
            if (iArr[i3] >= 0) {
                SpritePool.active[iArr[i3]] = z;
                return;
            }
            return;
        }
        if (i4 == 131072) {
            SlotPool.get(this.meshIds[i3]).visible = z;
            return;
        }
        if (i4 == 196608) {
            ParticleSystem.instance.setVisible(this.psysIds[i3], z);
            return;
        }
        if (i4 == 262144) {
            this.rasterTexts[i3].visible = z;
            return;
        }
        if (i4 == 327680) {
            this.textNodes[i3].enabled = z;
            return;
        }
        if (i4 == 393216) {
            this.guiButtons[i3].setSlotEnabled(z);
        } else {
            if (i4 != 458752) {
                return;
            }
            this.groups[i3].visible = z;
        }
    }

    /**
     * Returns the node index stored as the i-th root, not a uid.
     */
    public final int getRootNodeKey(int i) {
        return this.rootNodes[i];
    }

    /**
     * Returns the length allocated in the prepare pass, not the rootCount field.
     */
    public final int getRootCount() {
        return this.rootNodes.length;
    }

    /**
     * When str exists, returns it unchanged with scale 1. Otherwise it rebuilds the path from the
     * parent directory, split after its first slash. Each candidate inserts an hd or md folder,
     * and some also add a locale folder. It returns the first candidate that exists. fArr[0]
     * receives 1 for hd candidates and 0.5 for md ones.
     */
    public static String resolveTexturePath(boolean z, String str, float[] fArr) {
        if (TextFormatter.fileExists(str)) {
            if (fArr != null) {
                fArr[0] = 1.0f;
            }
            return str;
        }
        String U = ByteCodec.getParentPath(str);
        // When the parent path has no slash, indexOf gives -1, so the prefix is empty and the
        // whole parent path becomes the remainder.
        int indexOf = U.indexOf("/", 0) + 1;
        String substring = U.substring(0, indexOf);
        String substring2 = U.substring(indexOf);
        String R = ByteCodec.getFileName(str);
        // z starts the search at the hd candidates (case 0), otherwise at the md ones (case 3),
        // and the search wraps modulo 7 through the rest.
        int i = z ? 0 : 3;
        float f = 1.0f;
        // Try each quality/locale variant in turn until an existing file is found.
        for (int i2 = 0; i2 < 7; i2++) {
            // If getParentPath yields "gfx/ui" and getFileName yields "btn.png", case 0 tries
            // "gfx/hd/ui/btn.png" and case 3 tries "gfx/md/ui/btn.png". Case 6 uses the base name
            // with a .pkm extension in the hd folder.
            switch ((i + i2) % 7) {
                case 0:
                    str = substring + "hd/" + substring2 + "/" + R;
                    f = 1.0f;
                    break;
                case 1:
                    str = substring + "hd/" + substring2 + "/" + Strings.getLocaleDir() + "/" + R;
                    f = 1.0f;
                    break;
                case 2:
                    str = substring + "hd/" + substring2 + "/" + Strings.getDefaultLocaleDir() + "/" + R;
                    f = 1.0f;
                    break;
                case 3:
                    str = substring + "md/" + substring2 + "/" + R;
                    f = 0.5f;
                    break;
                case 4:
                    str = substring + "md/" + substring2 + "/" + Strings.getLocaleDir() + "/" + R;
                    f = 0.5f;
                    break;
                case 5:
                    str = substring + "md/" + substring2 + "/" + Strings.getDefaultLocaleDir() + "/" + R;
                    f = 0.5f;
                    break;
                case 6:
                    str = substring + "hd/" + substring2 + "/" + ByteCodec.getBaseName(str) + ".pkm";
                    f = 1.0f;
                    break;
            }
            if (TextFormatter.fileExists(str)) {
                break;
            }
        }
        // When no candidate exists, the last one tried is returned. With z set that is case 6, the
        // .pkm file, at scale 1. Without z the order 3,4,5,6,0,1,2 ends on case 2, the hd
        // default-locale path, also at scale 1.
        if (fArr != null) {
            fArr[0] = f;
        }
        return str;
    }

    /**
     * Hook called by loadFromBytes for each recorded node, with its node index and the byte offset
     * just past the record's extra sprite ints. XML loads never call it.
     */
    protected void onNodeLoaded(byte[] bArr, int i, int i2) {
    }

    /**
     * Hook given the offset of the bytes left after the last node record; it is called only when
     * such bytes exist.
     */
    protected void onTrailerLoaded(byte[] bArr, int i) {
    }

    /**
     * Reads word i2 of the record that starts at byte i; for example, slot 4 (px) is at i + 16.
     */
    private static float readFloat(int i, int i2) {
        return TextFormatter.readFloat(sourceBytes, i + (i2 * 4));
    }

    private static int readInt(int i, int i2) {
        return TextFormatter.readInt(sourceBytes, i + (i2 * 4));
    }

    /**
     * An index outside the table gives an empty string instead of an exception.
     */
    private static String readStringRef(int i, int i2) {
        int i0 = TextFormatter.readInt(sourceBytes, i + (i2 * 4));
        if (i0 < 0 || i0 >= stringTable.length) {
            return "";
        }
        return stringTable[i0];
    }

    /**
     * Reads through readInt, that is from sourceBytes, which loadFromBytes sets to the same buffer
     * beforehand; bArr itself is not read. Each record starts with its byte size and type code,
     * and unknown types are skipped over but not counted. Trace of group (2 children), child,
     * child, sprite: the group sets childCount 2 and decrements it to 1, the first child takes it
     * to 0, and the second child and the sprite are each counted. The result is 2, the number of
     * true roots.
     */
    private int countBinaryNodes(byte[] bArr, int pos, int[] outTypeCounts, boolean skipGroups) {
        int totalNodes = this.header[4];
        if (totalNodes == 0) {
            return 0;
        }
        int rootNodeCount = 0;
        int childCount = 0;
        for (int i = 0; i < totalNodes; i++) {
            int nodeSize = readInt(pos, 0);
            int btype = readInt(pos, 1);
            int nodeTypeIndex = 0;
            while (true) {
                PropertyDescriptor[] propertyDescriptorArr = nodeTypes;
                if (nodeTypeIndex >= propertyDescriptorArr.length) {
                    break;
                }
                if (propertyDescriptorArr[nodeTypeIndex].resourceType == btype) {
                    if (outTypeCounts != null) {
                        outTypeCounts[nodeTypeIndex]++;
                    }
                    break;
                } else {
                    nodeTypeIndex++;
                }
            }
            if (btype == 458752 && !skipGroups) {
                childCount = readInt(pos, 24);
            }
            if (childCount == 0) {
                rootNodeCount++;
            } else {
                childCount--;
            }
            pos += nodeSize;
        }
        return rootNodeCount;
    }

    /**
     * Counts the child elements of i whose tag names a node type, adding one at that type's
     * position in iArr when iArr is given. With z set it also recurses into every child,
     * recognised or not, and adds the counts it finds.
     */
    private int countTreeNodes(XmlTree xmlTree, int i, int[] iArr, boolean z) {
        int childCount = xmlTree.getChildCount(i);
        if (childCount == 0) {
            return 0;
        }
        int nextSibling = xmlTree.getFirstChild(i);
        int i2 = 0;
        for (int i3 = 0; i3 < childCount; i3++) {
            String f = xmlTree.getTagName(nextSibling);
            int i4 = 0;
            while (true) {
                PropertyDescriptor[] propertyDescriptorArr = nodeTypes;
                if (i4 >= propertyDescriptorArr.length) {
                    break;
                }
                if (propertyDescriptorArr[i4].nameRes.equals(f)) {
                    if (iArr != null) {
                        iArr[i4] = iArr[i4] + 1;
                    }
                    i2++;
                    break;
                } else {
                    i4++;
                }
            }
            if (z) {
                i2 += countTreeNodes(xmlTree, nextSibling, iArr, true);
            }
            nextSibling = xmlTree.getNextSibling(nextSibling);
        }
        return i2;
    }

    /**
     * Creates a group, allocates it with pos (the child count taken from slot 24) and returns the
     * new group index.
     */
    private int addGroup(int pos) {
        SceneNode sceneNode = new SceneNode();
        sceneNode.allocate(pos);
        SceneNode[] sceneNodeArr = this.groups;
        int i = this.groupCount;
        sceneNodeArr[i] = sceneNode;
        this.groupCount = i + 1;
        return i;
    }

    /**
     * Creates a pooled sprite from a texture file found through resolveTexturePath and returns its
     * pool handle. A scale above 0.5 prefers hd files. A texWidth of 0 uses the whole texture.
     * blendMode -1 picks 3 (BM_ALPHA) for a texture with 1 byte per pixel and 0 (BM_COPY)
     * otherwise. The texture is released once configure has run.
     */
    public static int createSprite(int pivotX, int pivotY, int framesPerLine, int framesTotal, int sizeX, int sizeY, boolean centerOrigin, float scale, int texX, int texY, int texWidth, int texHeight, boolean transformed, int texStorage, int color, int blendMode, int filtering, String fileName) {
        int handle = SpritePool.create();
        float[] scaleOut = new float[1];
        String texNameFinal = resolveTexturePath(scale > 0.5f, fileName, scaleOut);
        float scaleDiv = scaleOut[0];
        int texMgrIndex = TextureManager.loadFromFile(texNameFinal, transformed, texStorage, 1.0f);

        int mappedBlendMode = (blendMode == -1) ? ((TextureManager.getBpp(texMgrIndex) == 1) ? 3 : 0) : blendMode;

        if (texWidth == 0) {
            texWidth = TextureManager.getWidth(texMgrIndex);
            texHeight = TextureManager.getHeight(texMgrIndex);
        }
        SpritePool.configure(handle, texMgrIndex, texX, texY, texWidth, texHeight, framesTotal, framesPerLine, scaleDiv);

        float[] fArr12 = SpritePool.width;
        // Divides by the file's scale, so md art shows at hd size. With an md file (0.5) and scale
        // 1, a configured width of 64 becomes round(64 * 1 / 0.5) = 128.
        fArr12[handle] = MathUtil.round((fArr12[handle] * scale) / scaleDiv);
        float[] fArr13 = SpritePool.height;
        fArr13[handle] = MathUtil.round((fArr13[handle] * scale) / scaleDiv);

        TextureManager.release(texMgrIndex);
        SpritePool.setArgb(handle, color);
        SpritePool.originX[handle] = pivotX;
        SpritePool.originY[handle] = pivotY;

        // Explicit sizes override the texture-based size; they are scaled but not divided by the
        // file scale.
        if (sizeX > 0) {
            SpritePool.width[handle] = Math.round(sizeX * scale);
        }
        if (sizeY > 0) {
            SpritePool.height[handle] = Math.round(sizeY * scale);
        }

        SpritePool.scale(handle, scale);
        SpritePool.styleFlags[handle] = 1;
        SpritePool.blendMode[handle] = mappedBlendMode;

        // Moves the origin to the sprite's centre and shifts the node position by the same delta.
        // For example, width 100 with pivot 10 gives origin 50 and adds 40 to posX.
        if (centerOrigin) {
            int originX = (int) (SpritePool.width[handle] / 2.0f);
            int originY = (int) (SpritePool.height[handle] / 2.0f);
            int oldOriginX = (int) SpritePool.originX[handle];
            int oldOriginY = (int) SpritePool.originY[handle];
            SpritePool.originX[handle] = originX;
            SpritePool.originY[handle] = originY;
            NodeTable.posX[handle] = NodeTable.posX[handle] + (originX - oldOriginX);
            NodeTable.posY[handle] = NodeTable.posY[handle] + (originY - oldOriginY);
        }

        NodeTable.markDirty(handle);

        return handle;
    }

    /**
     * Maps slots to createSprite arguments: pivot from 20/21, frames from 23/22, size from 30/31,
     * texture rect from 24 to 27, texstorage from 32, colour from 33, blend from 15, filtering
     * from 16 and the file from 39. Scale is always 1 and the origin is kept as given. A decal
     * value of exactly 1 marks the sprite transformed afterwards.
     */
    private static int createSpriteFromSlots(ParsedValue[] parsedValueArr) {
        int createSprite = createSprite(parsedValueArr[20].iValue, parsedValueArr[21].iValue, parsedValueArr[23].iValue, parsedValueArr[22].iValue, parsedValueArr[30].iValue, parsedValueArr[31].iValue, false, 1.0f, parsedValueArr[24].iValue, parsedValueArr[25].iValue, parsedValueArr[26].iValue, parsedValueArr[27].iValue, false, parsedValueArr[32].iValue, parsedValueArr[33].iValue, parsedValueArr[15].iValue, parsedValueArr[16].iValue, parsedValueArr[39].strValue);
        SpritePool.transformed[createSprite] = parsedValueArr[36].iValue == 1;
        return createSprite;
    }

    /**
     * Loads the text named by textKey, places it at (x, y) multiplied by fontScale and returns the
     * new text index. The text is set to "" and then to "2345" before the counter advances.
     */
    private int addTextNode(int x, int y, int textAlign, String textKey, int filtering, float fontScale) {
        BitmapText bitmapText = new BitmapText();
        bitmapText.load(textKey, 1, fontScale);
        NodeTable.setPos2D(bitmapText.getHandle(), x * fontScale, y * fontScale);
        bitmapText.setAlignment(textAlign);
        BitmapText[] bitmapTextArr = this.textNodes;
        int i = this.textCount;
        bitmapTextArr[i] = bitmapText;
        bitmapText.setWrapModeT(filtering);
        bitmapText.setText("");
        bitmapText.setText("2345");
        this.textCount++;
        return i;
    }

    /**
     * The counts follow nodeTypes order: sprite, scmesh, psys, rastertext, text, guibutton, group.
     * fnode nodes get no per-type array but are included in i9. Every per-node array is sized
     * to that sum, and i sizes rootNodes.
     */
    private void allocateArrays(int[] iArr, int i) {
        int i2 = iArr[0];
        int i3 = iArr[1];
        int i4 = iArr[2];
        int i5 = iArr[3];
        int i6 = iArr[4];
        int i7 = iArr[5];
        int i8 = iArr[6];
        this.spriteIds = new int[i2];
        this.extraData = new int[i2][];
        this.meshIds = new int[i3];
        this.psysIds = new int[i4];
        this.rasterTexts = new Session[i5];
        this.textNodes = new BitmapText[i6];
        this.guiButtons = new ToggleState[i7];
        this.groups = new SceneNode[i8];
        int i9 = i2 + i3 + i4 + i5 + i6 + i7 + i8 + iArr[7];
        this.rootNodes = new int[i];
        // Per-node arrays start at -1, so unfilled entries read as absent; type codes start at 0,
        // which is the code fnode nodes keep.
        this.nodeHandles = ArrayUtils.newFilledInts(i9, -1);
        this.nodeTypeCodes = ArrayUtils.newFilledInts(i9, 0);
        this.nodeKeys = ArrayUtils.newFilledInts(i9, -1);
        this.nodeMarks = ArrayUtils.newFilledInts(i9, -1);
        this.parentIndices = ArrayUtils.newFilledInts(i9, -1);
        this.parentBones = ArrayUtils.newFilledInts(i9, -1);
        this.nodeLinks = ArrayUtils.newFilledInts(i9, -1);
        // All counters restart at 0, so a second load into the same instance refills the arrays
        // from the start.
        this.nodeCount = 0;
        this.textCount = 0;
        this.guiCount = 0;
        this.rasterCount = 0;
        this.psysCount = 0;
        this.groupCount = 0;
        this.meshCount = 0;
        this.spriteCount = 0;
        this.rootCount = 0;
    }

    /**
     * Creates a session through createRasterText, stores it at the next raster index and returns
     * that index.
     */
    private int addRasterText(float scale, float fontSize, int color, int shadowColor, int shadowSize, int shadowBiasX, int align, String fontName, int[] gradient, int filtering, int maxWidth) {
        int idx = this.rasterCount;
        this.rasterTexts[idx] = createRasterText(scale, fontSize, color, shadowColor, shadowSize, shadowBiasX, align, fontName, gradient, filtering, maxWidth);
        this.rasterCount++;
        return idx;
    }

    /**
     * Builds a styled text Session from the font file fontName; font size, shadow size and max
     * width are multiplied by scale. gradient holds (stop, colour) pairs. Fewer than two pairs
     * means no gradient, and an odd trailing value is dropped by the division. For example, {0,
     * c0, 255, c1} gives colours {c0, c1} and stops {0.0, 1.0}.
     */
    public static Session createRasterText(float scale, float fontSize, int color, int shadowColor, int shadowSize, int shadowBiasX, int align, String fontName, int[] gradient, int filtering, int maxWidth) {
        float[] floatArr;
        int[] iArr;
        int len = gradient != null ? gradient.length / 2 : 0;

        // Gradient entries come in (stop, color) pairs; stops are stored as 0..255.
        if (len > 1) {
            iArr = new int[len];
            floatArr = new float[len];
            for (int i = 0; i < len; i++) {
                int offset = i * 2;
                iArr[i] = gradient[offset + 1];
                floatArr[i] = gradient[offset] / 255.0f;
            }
        } else {
            iArr = null;
            floatArr = null;
        }

        Session bubble = new Session();
        bubble.loadText(fontName);
        bubble.setStyle(fontSize * scale, color, align);
        bubble.setRenderData(shadowColor, (int) (shadowSize * scale), shadowBiasX, iArr, floatArr);
        bubble.setMode(filtering);
        // The scaled max width goes to setColor, truncated to int.
        bubble.setColor((int) (maxWidth * scale));
        bubble.setLineSpacing(1.2f);
        return bubble;
    }

    /**
     * Turns one node's parsed slots into a runtime object, records it at the next node index and
     * returns that index. It returns -1 when the type code in slot 1 is unknown, and then records
     * nothing. The packed code is the type plus the per-type index, so the third sprite gets 65536
     * + 2. When owner is given, the object is also registered with that group. The node's
     * transform is then set from slots 4 to 14.
     */
    public int addNodeFromSlots(ParsedValue[] slots, SceneNode owner, int index) {
        int slotIndex;
        int nodeType = slots[1].iValue;
        int nativeRef = -1;
        int compositeType = 0;
        int spriteRef;

        // guibutton nodes also get a sprite. Only sprite nodes, though, are stored in spriteIds,
        // get extraData and start an animation (mode from slot 35, fps from slot 34).
        if (nodeType == 65536 || nodeType == 393216) {
            nativeRef = createSpriteFromSlots(slots);
            if (nodeType == 65536) {
                int idx = this.spriteCount;
                this.spriteIds[idx] = nativeRef;
                compositeType = 65536 + idx;
                if (slots[41].strValue != null) {
                    this.extraData[idx] = TextFormatter.parseIntList(slots[41].strValue, false);
                }
                SpritePool.setAnimation(nativeRef, slots[35].iValue, slots[34].iValue);
                this.spriteCount++;
            }
            if (nodeType == 393216) {
                ToggleState button = new ToggleState(nativeRef);
                int idx = this.guiCount;
                this.guiButtons[idx] = button;
                compositeType = 393216 + idx;
                this.guiCount = idx + 1;
            }
            spriteRef = nativeRef;
        } else {
            if (nodeType == 131072) {
                // Meshes are allocated by model file (slot 39) and material file (slot 40); the
                // node handle is the handle of the batch's buffer.
                int batchId = SlotPool.allocateByName(slots[39].strValue, slots[40].strValue);
                int meshIndex = this.meshCount;
                this.meshIds[meshIndex] = batchId;
                nativeRef = SlotPool.get(batchId).getBuffer().getHandle();
                this.meshCount++;
                compositeType = 131072 + meshIndex;
            } else if (nodeType == 196608) {
                // For psys nodes, slot 22 holds the particle type.
                int typeKey = ParticleSystem.instance.create(slots[22].iValue);
                slotIndex = this.psysCount;
                this.psysIds[slotIndex] = typeKey;
                nativeRef = ParticleSystem.instance.getHandle(typeKey);
                this.psysCount++;
                compositeType = 196608 + slotIndex;
            } else if (nodeType == 262144) {
                // Slots carry different fields for rastertext nodes: 30 is font size, 33 colour,
                // 31 shadow colour, 26 shadow size, 20 shadow bias x, 22 align, 39 font, 16
                // filtering and 27 max width.
                slotIndex = addRasterText(1.0f, slots[30].iValue, slots[33].iValue, slots[31].iValue, slots[26].iValue, slots[20].iValue, slots[22].iValue, slots[39].strValue, null, slots[16].iValue, slots[27].iValue);
                compositeType = 262144 + slotIndex;
                nativeRef = this.rasterTexts[slotIndex].getSlotId();
            } else if (nodeType == 327680) {
                slotIndex = addTextNode(slots[20].iValue, slots[21].iValue, slots[22].iValue, slots[39].strValue, slots[16].iValue, 1.0f);
                compositeType = 327680 + slotIndex;
                nativeRef = this.textNodes[slotIndex].getHandle();
            } else if (nodeType == 458752) {
                int groupIdx = addGroup(slots[24].iValue);
                compositeType = 458752 + groupIdx;
                nativeRef = this.groups[groupIdx].getHandle();
                // A non-empty filename on a group names a track to load from bin/kfa/<name>.trk. A
                // failed load (-1) leaves the group without a track.
                if (slots[39].strValue.length() > 0) {
                    int trackIndex = AssetCache.loadTrack("bin/kfa/" + slots[39].strValue + ".trk");
                    if (trackIndex != -1) {
                        this.groups[groupIdx].setTrack(AssetCache.getTrack(trackIndex));
                    }
                }
            } else if (nodeType == 524288) {
                // fnode nodes get only a bare node, and their packed code stays 0.
                nativeRef = NodeTable.allocateNode();
            }
            spriteRef = -1;
        }

        int resolvedIndex;
        if (nativeRef != -1) {
            int idx = this.nodeCount;
            this.nodeHandles[idx] = nativeRef;
            this.nodeTypeCodes[idx] = compositeType;
            this.nodeKeys[idx] = slots[2].iValue;
            this.nodeMarks[idx] = slots[19].iValue;
            this.parentIndices[idx] = slots[3].iValue;
            this.parentBones[idx] = slots[18].iValue;
            this.nodeCount = idx + 1;
            resolvedIndex = idx;
        } else {
            return -1;
        }

        // The parent value is made relative to the owning group, where index is the group's
        // position. With parent 5 and a group at 2, the child gets 5 - 2 - 1 = 2, and any negative
        // result becomes -1. Group and fnode nodes are not registered with the owner.
        if (owner != null) {
            int idx = compositeType & '\uffff';
            int resourceId = this.nodeKeys[resolvedIndex];
            int parentId = slots[3].iValue - index - 1;
            if (parentId < 0) {
                parentId = -1;
            }
            int parentIndex = slots[18].iValue;
            int categoryMask = compositeType & 16711680;
            if (categoryMask != 65536) {
                if (categoryMask == 131072) {
                    owner.addGroup(this.meshIds[idx], parentId, parentIndex, resourceId);
                } else if (categoryMask == 196608) {
                    owner.addNative(this.psysIds[idx], parentId, parentIndex, resourceId);
                } else if (categoryMask == 262144) {
                    owner.addSprite(this.rasterTexts[idx], parentId, parentIndex, resourceId);
                } else if (categoryMask == 327680) {
                    owner.addModel(this.textNodes[idx], parentId, parentIndex, resourceId);
                } else if (categoryMask == 393216) {
                    owner.addObject(spriteRef, parentId, parentIndex, resourceId);
                }
            } else {
                owner.addObject(spriteRef, parentId, parentIndex, resourceId);
            }
        }

        // Controller type 2 stores rotation in degrees.
        float scale = slots[14].iValue != 2 ? 1.0f : 0.017453292f;
        NodeTable.setRenderMode(nativeRef, slots[14].iValue);
        NodeTable.setScaleXYZ(nativeRef, slots[11].fValue, slots[12].fValue, slots[13].fValue);
        // Only rotation x, y and z are multiplied by the factor, so with controller 2 a value of
        // 90 becomes about 1.5708. rw and the position are used unchanged.
        NodeTable.setPivotRect(nativeRef, slots[7].fValue * scale, slots[8].fValue * scale, slots[9].fValue * scale, slots[10].fValue);
        NodeTable.setPos(nativeRef, slots[4].fValue * 1.0f, slots[5].fValue * 1.0f, slots[6].fValue * 1.0f);

        return resolvedIndex;
    }

    /**
     * Parses element i into the shared slots and adds it; i2 is passed through as the owner's
     * position.
     */
    public int addTreeNode(XmlTree xmlTree, int i, SceneNode sceneNode, int i2) {
        initParseSlots();
        parseTreeProps(xmlTree, i, parseSlots);
        return addNodeFromSlots(parseSlots, sceneNode, i2);
    }

    /**
     * Same as addTreeNode, but for the record that starts at byte i of bArr.
     */
    public int addBinaryNode(byte[] bArr, int i, SceneNode sceneNode, int i2) {
        initParseSlots();
        parseBinaryProps(bArr, i, parseSlots);
        return addNodeFromSlots(parseSlots, sceneNode, i2);
    }

    /**
     * For example, a psys node (196608) takes the entries shared by all types plus "type" at slot
     * 22, but none of the sprite entries on slots 20 to 41.
     */
    private static boolean appliesTo(PropertyDescriptor pd, int nodeType) {
        // GUI buttons are built on a sprite, so they take the sprite attributes as well.
        return pd.typeFilter == 0 || pd.typeFilter == nodeType || (pd.typeFilter == 65536 && nodeType == 393216);
    }

    /**
     * Reads the type code from word 1, then reads every named entry that applies to that type
     * straight from the word at its slot. When two applicable entries share a slot, the later one
     * in the table wins. Slot 3 is preset to -1 and then always read, because the parent entry
     * applies to every type.
     */
    public static void parseBinaryProps(byte[] data, int startPos, ParsedValue[] slots) {
        sourceBytes = data;
        slots[1].iValue = readInt(startPos, 1);
        slots[3].iValue = -1;

        for (int i = 0; i < nodeProperties.length; i++) {
            PropertyDescriptor pd = nodeProperties[i];
            if (pd.nameRes != null) {
                int slotIndex = pd.slotIndex;
                ParsedValue slot = slots[slotIndex];
                if (appliesTo(pd, slots[1].iValue)) {
                    int property = pd.resourceType;
                    if (property == 1) {
                        slot.iValue = readInt(startPos, slotIndex);
                    } else if (property == 2) {
                        slot.fValue = readFloat(startPos, slotIndex);
                    } else if (property == 3) {
                        slot.strValue = readStringRef(startPos, slotIndex);
                    }
                }
            }
        }
    }

    /**
     * Finds the node type from the element name, then reads every applicable attribute. Ints go
     * through lookupConstant and floats through TextFormatter.parseFloat, each with the entry's
     * default; strings are taken as given. The attribute of every named entry is fetched, even
     * when the entry does not apply.
     */
    public static void parseTreeProps(XmlTree xmlTree, int i, ParsedValue[] parsedValueArr) {
        String f = xmlTree.getTagName(i);
        parsedValueArr[1].iValue = 0;
        int i3 = 0;
        while (true) {
            PropertyDescriptor[] propertyDescriptorArr = nodeTypes;
            if (i3 >= propertyDescriptorArr.length) {
                break;
            }
            // An element name that is not a node type leaves slot 1 at 0.
            if (propertyDescriptorArr[i3].nameRes.equals(f)) {
                parsedValueArr[1].iValue = nodeTypes[i3].resourceType;
                break;
            }
            i3++;
        }
        parsedValueArr[3].iValue = -1;
        int i4 = 0;
        while (true) {
            PropertyDescriptor[] propertyDescriptorArr2 = nodeProperties;
            if (i4 >= propertyDescriptorArr2.length) {
                break;
            }
            PropertyDescriptor propertyDescriptor = propertyDescriptorArr2[i4];
            String str = propertyDescriptor.nameRes;
            if (str != null) {
                ParsedValue parsedValue = parsedValueArr[propertyDescriptor.slotIndex];
                String a2 = xmlTree.getAttribute(i, str);
                if (appliesTo(propertyDescriptor, parsedValueArr[1].iValue)) {
                    int ic = propertyDescriptor.resourceType;
                    if (ic == 1) {
                        parsedValue.iValue = lookupConstant(a2, propertyDescriptor.defaultValue);
                    } else if (ic == 2) {
                        parsedValue.fValue = TextFormatter.parseFloat(a2, propertyDescriptor.defaultValue);
                    } else if (ic == 3) {
                        parsedValue.strValue = a2;
                    }
                    // offsettrack is kept as a string of ints. A value shorter than two
                    // characters, or an absent one, becomes null, so no extra data is parsed from
                    // it.
                    if (propertyDescriptor.slotIndex == 41) {
                        parsedValueArr[41].strValue = (a2 != null && a2.length() > 1) ? a2 : null;
                    }
                }
            }
            i4++;
        }
        // For a group, the child count is the actual number of child elements, and it replaces any
        // childrenNum_BIN value.
        if (parsedValueArr[1].iValue == 458752) {
            parsedValueArr[24].iValue = xmlTree.getChildCount(i);
        }
    }

    /**
     * Takes the text after the last dot as the extension, or the whole name when there is no dot.
     * XML names go through loadXml, where any exception counts as failure; every other name is
     * treated as a compressed binary file. On failure the lock is released and false returned,
     * without applying parents or setting loaded.
     */
    public boolean loadResource(String resName) {
        Profiler.markTime();
        String str = "BaseResContainer: begin load (" + resName + ")";
        boolean load = true;
        Profiler.logElapsed(str);
        this.displayName = resName;
        String resExt = resName.substring(resName.lastIndexOf(46) + 1);
        this.lock.acquire();

        if (this.xmlFormat = resExt.equalsIgnoreCase("xml")) {
            load = false;
            try {
                load = loadXml(resName);
            } catch (Exception e) {
                // Ignore exception
            }
        } else {
            load = this.loadFromFile(resName);
        }

        if (!load) {
            FileSlots.logError("BaseResContainer: Error loading " + resName);
            this.lock.release();
            return false;
        }

        // Parents are linked only here, because parentIndices refer to node indices that must all
        // be recorded first.
        applyParentLinks();
        onLoadFinished();
        this.loaded = true;
        this.lock.release();
        FileSlots.collectGarbage();
        Profiler.logElapsed("BaseResContainer: end load (" + resName + ")");
        return load;
    }

    /**
     * Splits the path into the file name without folder or extension and the extension;
     * "data/lvl.bin" gives "lvl" and "bin". The key is built from those two parts. All but the
     * last 20 bytes are XORed in place, which changes the caller's array, and are then
     * decompressed. The result is returned only when its digest matches the 20 trailing bytes;
     * otherwise the error is logged and null returned. A null path or null data returns null at
     * once.
     */
    public static byte[] decompressFile(String filePath, byte[] compressedData) {
        if (compressedData == null || filePath == null) {
            return null;
        }
        String path = filePath;
        String ext = "";
        int dotIndex = path.lastIndexOf(46);
        if (dotIndex != -1) {
            ext = path.substring(dotIndex + 1);
            path = path.substring(0, dotIndex);
        }

        String filename = path;
        int slashIndex = filename.lastIndexOf(47);
        if (slashIndex != -1) {
            filename = filename.substring(slashIndex + 1);
        }

        // The last 20 bytes hold the digest of the decompressed content.
        byte[] signature = new byte[20];
        ArrayUtils.copyBytes(compressedData, compressedData.length - 20, signature, 0, 20);

        byte[] encryptionKey = ByteCodec.concat(new byte[][]{TextFormatter.nameKey(filename, ext), TextFormatter.baseKey(true)});
        TextFormatter.xor(compressedData, encryptionKey, compressedData.length - 20);

        byte[] decompressed = ByteCodec.decompress(compressedData, 0, compressedData.length - 20);
        if (decompressed != null && ArrayUtils.regionMatches(signature, 0, ByteCodec.digest(decompressed, 0, decompressed.length), 0, 20)) {
            return decompressed;
        }
        FileSlots.logError("Error! Unable BzDecompress file " + filePath);
        return null;
    }

    /**
     * Reads the file, decodes it through decompressFile and parses the result from offset 0; any
     * failure along the way gives false.
     */
    public boolean loadCompressedFile(String filePath, int flags) {
        byte[] data = FileSlots.readAllBytes(filePath, flags | 0);
        data = decompressFile(filePath, data);
        return data != null && loadFromBytes(data, 0);
    }

    /**
     * Parses a 64-byte header of 16 ints, then the string table right after it, then header[4]
     * node records starting at byte header[2]. In the stream, each group is followed by its
     * children. Those children are added with the group as owner until its count runs out, and all
     * other nodes become roots.
     */
    public boolean loadFromBytes(byte[] data, int startPos) {
        sourceBytes = data;

        this.header = TextFormatter.readInts(data, startPos + 0, 16);
        int pos = startPos + 64;

        stringTable = new String[this.header[1]];
        for (int i = 0; i < this.header[1]; i++) {
            int length = readInt(pos, 0);
            // Each string is a length word followed by length bytes, the last of which is left
            // out. So length 6 gives 5 characters, and the next entry starts 10 bytes later. The
            // bytes are decoded with the platform default charset.
            stringTable[i] = new String(data, pos + 4, length - 1);
            pos += length + 4;
        }

        // header[2] is used as an absolute offset, not added to startPos.
        int nodesStartPos = this.header[2];
        prepareFromBinary(data, nodesStartPos);

        int rootNodesCount = this.header[4];
        int currentRemaining = 0;
        int currentParentIdx = -1;
        SceneNode currentGroup = null;

        for (int i2 = 0; i2 < rootNodesCount; i2++) {
            int currentPos = nodesStartPos;
            int blockSize = readInt(currentPos, 0);

            // currentParentIdx is the stream position of the owning group; addNodeFromSlots uses
            // it to make the child's parent relative.
            int addedIndex = addBinaryNode(data, nodesStartPos, currentGroup, currentParentIdx);

            if (addedIndex == -1) {
                nodesStartPos += blockSize;
            } else {
                if (currentRemaining == 0) {
                    this.rootNodes[this.rootCount] = addedIndex;
                    this.nodeLinks[this.rootCount] = -1;
                    this.rootCount++;
                } else {
                    currentRemaining--;
                    if (currentRemaining <= 0) {
                        this.nodeLinks[this.rootCount] = -1;
                        currentGroup = null;
                        currentParentIdx = -1;
                    }
                }

                int categoryCode = this.nodeTypeCodes[addedIndex] & 0xff0000;
                int nodeArrayIdx = this.nodeTypeCodes[addedIndex] & 0xffff;

                // A group is followed by its children in the stream.
                if (categoryCode == 458752) {
                    SceneNode group = this.groups[nodeArrayIdx];
                    // The group's count comes from the child count it was allocated with, slot 24
                    // of its record.
                    int childrenCount = group.getCount();
                    currentGroup = group;
                    currentRemaining = childrenCount;
                    currentParentIdx = i2;
                }

                // Extra data begins at byte 176 of the record, just past the 44 slot words, and
                // holds as many ints as the sprite's slot 41 gives.
                int extraDataStart = currentPos + 176;
                if (categoryCode == 65536 && parseSlots[41].iValue > 0) {
                    this.extraData[nodeArrayIdx] = TextFormatter.readInts(data, extraDataStart, parseSlots[41].iValue);
                    extraDataStart += parseSlots[41].iValue * 4;
                }

                nodesStartPos += blockSize;
                onNodeLoaded(data, addedIndex, extraDataStart);
            }
        }

        if (nodesStartPos < data.length) {
            onTrailerLoaded(data, nodesStartPos);
        }

        return true;
    }

    /**
     * Loads the compressed binary format with read flags 0.
     */
    public boolean loadFromFile(String linkPath) {
        return this.loadCompressedFile(linkPath, 0);
    }

    /**
     * Adds each direct child element of the root as a root node, and after each group adds that
     * group's own child elements. Returns false only when the tree itself cannot be loaded.
     */
    public boolean loadXml(String resName) {
        XmlTree xmlTree = new XmlTree();

        if (!xmlTree.load(resName, 0)) {
            return false;
        }

        this.prepareFromTree(xmlTree);
        int rootCount = xmlTree.getChildCount(xmlTree.getRootIndex());
        int firstChild = xmlTree.getFirstChild(xmlTree.getRootIndex());

        for (int i = 0; i < rootCount; i++) {
            int added = this.addTreeNode(xmlTree, firstChild, null, -1);
            if (added != -1) {
                this.rootNodes[this.rootCount++] = added;
            }

            if (added != -1 && (this.nodeTypeCodes[added] & 0xff0000) == 458752) {
                this.loadGuiChildren(xmlTree, firstChild, this.nodeTypeCodes[added] & 0xffff);
            }

            firstChild = xmlTree.getNextSibling(firstChild);
        }
        return true;
    }

    public void setNodeMark(int nodeIdx, int mark) {
        this.nodeMarks[nodeIdx] = mark;
    }

    /**
     * Frees each object through its own pool or release call: group nodes always, other nodes only
     * where nodeLinks is -1. fnode nodes are not freed. The arrays stay allocated and only loaded
     * is cleared.
     */
    public void releaseNodes() {
        if (!this.loaded) {
            return;
        }
        for (int i = 0; i < this.nodeHandles.length; i++) {
            int i2 = this.nodeTypeCodes[i];
            int i3 = i2 & '\uffff';
            int i4 = i2 & 16711680;
            if (i4 == 458752 || this.nodeLinks[i] == -1) {
                if (i4 == 65536) {
                    SpritePool.destroy(this.spriteIds[i3]);
                } else if (i4 == 131072) {
                    SlotPool.release(this.meshIds[i3]);
                } else if (i4 == 196608) {
                    ParticleSystem.instance.release(this.psysIds[i3]);
                } else if (i4 == 262144) {
                    this.rasterTexts[i3].release();
                } else if (i4 == 327680) {
                    this.textNodes[i3].reset();
                } else if (i4 == 393216) {
                    this.guiButtons[i3].release();
                } else if (i4 == 458752) {
                    this.groups[i3].detach();
                }
            }
        }
        this.loaded = false;
    }

    public int getNodeHandle(int nodeIdx) {
        return this.nodeHandles[nodeIdx];
    }

    public int getNodeMark(int nodeIdx) {
        return this.nodeMarks[nodeIdx];
    }

    /**
     * Maps a uid to a node index through ArrayUtils.indexOf over nodeKeys; despite the parameter
     * name, the argument is a uid.
     */
    public int getNodeKey(int nodeKey) {
        return ArrayUtils.indexOf(this.nodeKeys, nodeKey);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Makes two passes: the first counts the nodes whose handle has NodeTable parent kind, the
     * second fills an array of that size with their handles in node index order.
     */
    public final int[] collectNodesOfKind(int kind) {
        int count = 0;
        for (int i = 0; i < this.nodeHandles.length; i++) {
            if (NodeTable.getParent(this.nodeHandles[i]) == kind) {
                count++;
            }
        }
        int[] result = ArrayUtils.newFilledInts(count, -1);
        int resultIdx = 0;
        for (int i = 0; i < this.nodeHandles.length; i++) {
            if (NodeTable.getParent(this.nodeHandles[i]) == kind) {
                result[resultIdx] = this.nodeHandles[i];
                resultIdx++;
            }
        }
        return result;
    }

    /**
     * For each node with a parent index, takes the parent's handle, or, when a parentbone is set,
     * the handle that getIndex gives for that bone on the parent's mesh. That handle becomes the
     * node's NodeTable parent, and a handle of -1 leaves the node unparented. NodeTable.draw then
     * runs for every node handle once all links are set.
     */
    private void applyParentLinks() {
        if (this.nodeCount == 0) {
            return;
        }

        for (int i = 0; i < this.nodeCount; i++) {
            int handle = this.nodeHandles[i];
            int parentIdx = this.parentIndices[i];

            if (parentIdx != -1) {
                int parentHandle = this.nodeHandles[parentIdx];
                int boneIdx = this.parentBones[i];

                if (boneIdx != -1 && this.getMesh(parentIdx) != null) {
                    parentHandle = this.getMesh(parentIdx).getIndex(boneIdx);
                }

                if (parentHandle != -1) {
                    NodeTable.setParent(handle, parentHandle);
                }
            }
        }

        for (int i = 0; i < this.nodeHandles.length; i++) {
            NodeTable.draw(this.nodeHandles[i]);
        }
    }

    /**
     * Returns the node indices, not handles, whose uid equals targetId, in index order. Returns
     * null rather than an empty array when none match.
     */
    public final int[] collectNodesWithId(int targetId) {
        int count = 0;
        for (int i = 0; i < this.nodeKeys.length; i++) {
            if (this.nodeKeys[i] == targetId) {
                count++;
            }
        }

        if (count == 0) {
            return null;
        }

        int[] result = ArrayUtils.newFilledInts(count, -1);
        int resultIdx = 0;
        for (int i = 0; i < this.nodeKeys.length; i++) {
            if (this.nodeKeys[i] == targetId) {
                result[resultIdx] = i;
                resultIdx++;
            }
        }
        return result;
    }

    /**
     * One row of the lookup tables. In nodeProperties, resourceType is the kind and slotIndex is
     * the slot. For nodeTypes and enumConstants, only nameRes and resourceType are read, where
     * resourceType carries the type code or the constant value.
     */
    public static class PropertyDescriptor {
        public int typeFilter;
        public int defaultValue;
        public String nameRes;
        public int resourceType;
        public int slotIndex;

        /**
         * A typeFilter of 0 makes the entry apply to every node type, with default 0.
         */
        public PropertyDescriptor(String str, int i, int i2) {
            this.typeFilter = 0;
            this.defaultValue = 0;
            this.nameRes = str;
            this.resourceType = i;
            this.slotIndex = i2;
        }

        /**
         * Arguments come in the order name, kind, slot, type filter, default, matching the table
         * comment.
         */
        public PropertyDescriptor(String str, int i, int i2, int i3, int i4) {
            this.nameRes = str;
            this.resourceType = i;
            this.slotIndex = i2;
            this.defaultValue = i4;
            this.typeFilter = i3;
        }
    }
}
