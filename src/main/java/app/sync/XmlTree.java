/*
 * Parses an XML file read from a FileSlots slot into a DOM, then flattens its elements into
 * parallel arrays indexed in pre-order, with the root at 0. For each index the arrays give the
 * element, its parent, its first child, its next sibling and its number of direct element
 * children, with -1 marking a missing link. Callers walk the tree with getFirstChild and
 * getNextSibling and read tags and attributes by index. load must succeed before any getter is
 * called, since the arrays are built there.
 */
package app.sync;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlTree {
    int[] parents = null;
    int[] firstChildren = null;
    int[] nextSiblings = null;
    int[] childCounts = null;
    Element[] elements = null;
    /**
     * Next free index while building; after a load it equals the number of elements.
     */
    int count = 0;

    private boolean loadDocument(int fd) {
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        try {
            // Turning off external entities stops the parser from loading outside content; a
            // parser that rejects these features is used as it is.
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // the platform parser may not support these features
        }
        DocumentBuilder builder = null;
        try {
            builder = builderFactory.newDocumentBuilder();
        } catch (Exception e) {
        }
        Document document = null;
        // If no builder could be made, parse throws on null, and the load fails here like any
        // parse error.
        try {
            document = builder.parse(FileSlots.getInputStream(fd));
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
        // countElements leaves out the element it is given, so one is added for the root.
        int size = countElements(document.getDocumentElement()) + 1;
        this.elements = new Element[size];
        this.parents = new int[size];
        this.nextSiblings = new int[size];
        this.firstChildren = new int[size];
        this.childCounts = new int[size];
        // -1 means no parent, child or sibling.
        for (int i = 0; i < size; i++) {
            this.firstChildren[i] = -1;
            this.nextSiblings[i] = -1;
            this.parents[i] = -1;
            this.childCounts[i] = 0;
        }
        this.count = 1;
        this.parents[0] = -1;
        this.nextSiblings[0] = -1;
        this.elements[0] = document.getDocumentElement();
        this.firstChildren[0] = indexChildren(document.getDocumentElement(), 0);
        return true;
    }

    /**
     * Walks the children in document order and gives each element the next free index before
     * recursing into it, so every subtree takes a contiguous range. Text and comment nodes are
     * skipped, and previous carries over them. Example: <a><b><c/></b><d/></a> gives a=0, b=1,
     * c=2, d=3, firstChildren[0]=1, nextSiblings[1]=3, childCounts[0]=2.
     */
    private int indexChildren(Element parentElement, int parentIndex) {
        int index;
        int previous = -1;
        if (parentElement.getChildNodes() != null) {
            if (parentElement.getChildNodes().getLength() == 0) {
                return -1;
            }
            NodeList childNodes = parentElement.getChildNodes();
            int first = -1;
            for (int i = 0; i < childNodes.getLength(); i++) {
                if (childNodes.item(i) instanceof Element) {
                    Element element = (Element) childNodes.item(i);
                    this.elements[this.count] = element;
                    if (first == -1) {
                        first = this.count;
                    }
                    if (previous != -1) {
                        this.nextSiblings[previous] = this.count;
                    }
                    int[] counts = this.childCounts;
                    counts[parentIndex] = counts[parentIndex] + 1;
                    this.parents[this.count] = parentIndex;
                    int next = this.count + 1;
                    this.count = next;
                    int current = next - 1;
                    // The -1 written after the recursion is replaced when a later sibling is
                    // linked through previous.
                    this.firstChildren[current] = indexChildren(element, current);
                    this.nextSiblings[current] = -1;
                    index = current;
                } else {
                    index = previous;
                }
                previous = index;
            }
            return first;
        }
        return -1;
    }

    /**
     * Counts all descendant elements below element, not element itself.
     */
    private int countElements(Element element) {
        int total = 0;
        if (element.getChildNodes() != null) {
            if (element.getChildNodes().getLength() == 0) {
                return 0;
            }
            NodeList childNodes = element.getChildNodes();
            int found = 0;
            for (int i = 0; i < childNodes.getLength(); i++) {
                if (childNodes.item(i) instanceof Element) {
                    found += countElements((Element) childNodes.item(i)) + 1;
                }
            }
            total = found;
        }
        return total;
    }

    /**
     * The slot is released whether or not parsing worked; a negative descriptor means the file
     * could not be opened.
     */
    public boolean load(String path, int mode) {
        int fd = FileSlots.openFile(path, mode | 0);
        if (fd <= -1) {
            return false;
        }
        boolean isLoadOk = loadDocument(fd);
        FileSlots.releaseSlot(fd);
        return isLoadOk;
    }

    /**
     * DOM getAttribute returns an empty string for a missing attribute.
     */
    private String attribute(int index, String name) {
        return this.elements[index].getAttribute(name);
    }

    private String tagName(int index) {
        return this.elements[index].getTagName();
    }

    public String getAttribute(int index, String name) {
        return attribute(index, name);
    }

    public String getAttribute2(int index, String name) { return getAttribute(index, name); }

    public int getChildCount(int index) {
        return this.childCounts[index];
    }

    public int getFirstChild(int index) {
        return this.firstChildren[index];
    }

    public int getNextSibling(int index) {
        return this.nextSiblings[index];
    }

    public int getRootIndex() {
        return 0;
    }

    public String getTagName(int index) {
        return tagName(index);
    }
}
