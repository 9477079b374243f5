/*
 * Writes small UTF-8 XML files with Android's XmlSerializer, parses and rewrites them with DOM,
 * and reads element text back with a pull parser. createConfigXMLFile stores the remote IP and
 * port held in GlobalVal, and the other create methods write a file that holds only an empty root
 * element. addXMLFileNode loads a whole file into a DOM, appends one child element carrying an id
 * attribute under the first element with the given root name, and writes the whole document back
 * over the file. The two getXMLText methods stream through a file and return the text of the last
 * matching element, or "" when nothing matches.
 */
package com.selretix.utils;

import com.selretix.common.GlobalVal;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 描述：XML操作工具类
 * 
 */
public class XMLUtils {

	private static String TAG = "XMLUtils";

	/**
	 * 功能：创建Config.xml文件
	 * 
	 * @param filename (String) 文件全路径
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws IllegalArgumentException
	 */
	public static void createConfigXMLFile(String filename)
			throws IllegalArgumentException, IllegalStateException, IOException {
		// The stream is opened before the try, so the finally block closes it even when
		// serialization throws.
		FileOutputStream fos = new FileOutputStream(filename);
		try {
		XmlSerializer serializer = android.util.Xml.newSerializer();
		serializer.setOutput(fos, "UTF-8");
		// Passing true as the standalone flag adds standalone="yes" to the XML declaration.
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "Config");
		serializer.startTag(null, "RemoteIP");
		serializer.text(GlobalVal.gblRemoteIP);
		serializer.endTag(null, "RemoteIP");
		serializer.startTag(null, "RemotePort");
		serializer.text(GlobalVal.gblRemotePort);
		serializer.endTag(null, "RemotePort");
		
		serializer.endTag(null, "Config");
		// endDocument closes any tags still open and flushes the serializer, so it has to run
		// before the stream is closed or buffered output could be lost.
		serializer.endDocument();
		} finally {
			fos.close();
		}
	}
	

	/**
	 * 功能：创建WorkLog.xml文件
	 * 
	 * @param filename (String) 文件全路径
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws IllegalArgumentException
	 */
	public static void createWorkLogXMLFile(String filename)
			throws IllegalArgumentException, IllegalStateException, IOException {
		FileOutputStream fos = new FileOutputStream(filename);
		XmlSerializer serializer = android.util.Xml.newSerializer();
		serializer.setOutput(fos, "UTF-8");
		serializer.startDocument("UTF-8", true);
		// The file gets only an empty WorkLog root, which addXMLFileNode can later fill when it is
		// called with "WorkLog" as the root name.
		serializer.startTag(null, "WorkLog");		
		serializer.endTag(null, "WorkLog");
		serializer.endDocument();
		fos.close();
	}

	/**
	 * 功能：创建PlanImage.xml文件
	 * 
	 * @param filename (String) 文件全路径
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws IllegalArgumentException
	 */
	public static void createPlanImageXMLFile(String filename)
			throws IllegalArgumentException, IllegalStateException, IOException {
		FileOutputStream fos = new FileOutputStream(filename);
		XmlSerializer serializer = android.util.Xml.newSerializer();
		serializer.setOutput(fos, "UTF-8");
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "PlanImage");		
		serializer.endTag(null, "PlanImage");
		serializer.endDocument();
		fos.close();
	}

	/**
	 * 功能：创建CusRecord.xml文件
	 * 
	 * @param filename (String) 文件全路径
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws IllegalArgumentException
	 */
	public static void createCusRecordXMLFile(String filename)
			throws IllegalArgumentException, IllegalStateException, IOException {
		FileOutputStream fos = new FileOutputStream(filename);
		XmlSerializer serializer = android.util.Xml.newSerializer();
		serializer.setOutput(fos, "UTF-8");
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "CusRecord");		
		serializer.endTag(null, "CusRecord");
		serializer.endDocument();
		fos.close();
	}


	/**
	 * 功能: 增加XML的一个节点
	 * 
	 * @param filename（String）		添加节点的XML全路径
	 * @param rootNodeName（String）	添加节点的根节点
	 * @param addNodeName（String）	添加的节点名称
	 * @param addNodeAttr（String）	添加的节点属性
	 * @param addNodeText（String）	添加的节点文本  
	 * @return true 成功  false 失败  
	 */
	public static boolean addXMLFileNode(String filename, String rootNodeName, String addNodeName, String addNodeAttr, String addNodeText) {
		
		// Any exception in the try block, such as a missing file, a parse error or a write
		// failure, leaves this false.
		boolean bSuccess = false;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc;
			// The input stream is closed once parsing ends, before the same file is opened again
			// for writing further down.
			try (FileInputStream fis = new FileInputStream(filename)) {
				doc = db.parse(fis);
			}
		
			// The element is built now but is attached only if the duplicate check below finds no
			// match.
			Element e = doc.createElement(addNodeName);
			// 查找节点是否存在，存在不添加
	        NodeList tmpNodeList = doc.getElementsByTagName(addNodeName);
	        // The duplicate check searches the whole document for elements with the same tag name.
	        // For example, if the file holds <Item id="7">x</Item>, a call with "Item" and "7"
	        // finds it and writes nothing.
	        if ((tmpNodeList != null) && (tmpNodeList.getLength() > 0)) {
				// 节点存在, 判断节点属性是否相同
				boolean bAttrExist = false;
				for (int iNode = 0; iNode < tmpNodeList.getLength(); iNode++) {
					NamedNodeMap tmpNodeAttr = tmpNodeList.item(iNode).getAttributes();
					if (tmpNodeAttr != null) {
						// Only the id attribute is compared, not the text, so a call with an
						// existing id and new text leaves the old text in place. If addNodeAttr is
						// null and same-named elements exist, equals throws and the method returns
						// false.
						if ( (tmpNodeAttr.getNamedItem("id") != null) && (addNodeAttr.equals(tmpNodeAttr.getNamedItem("id").getNodeValue())) ) {
							bAttrExist = true;
							break;
						}
					}
				}
				
				// A duplicate returns true, the same value as a real add, so callers cannot tell
				// the two apart.
				if (bAttrExist == true) {
					// 节点存在，属性存在，不添加节点	
					return true;
				}			
	        }
	        
	        e.setAttribute("id", addNodeAttr);
			e.appendChild(doc.createTextNode(addNodeText));
			// getElementsByTagName lists matches in document order, so item(0) is the first
			// element with that name, whether it is the document root or a nested element.
			NodeList nList = doc.getElementsByTagName(rootNodeName);
			
			if ((nList != null) && (nList.getLength() > 0)) {
				nList.item(0).appendChild(e);
				TransformerFactory tfs = TransformerFactory.newInstance();
				// A Transformer created without a stylesheet does an identity copy, so it writes
				// the DOM out unchanged.
				Transformer tf = tfs.newTransformer();
				// Opening the FileOutputStream truncates the file, and the whole document is then
				// written back.
				FileOutputStream fos = new FileOutputStream(filename);
				try {
					tf.transform(new DOMSource(doc), new StreamResult(fos));
				} finally {
					fos.close();
				}
				bSuccess = true;
				
			} else {
				// When no element has the root name, the file is left untouched.
				bSuccess = false;
			}
			
		} catch (Exception e) {
		}

		return bSuccess;
	}
	

	/**
	 * 功能：取出xml的 name 标签的内容
	 * 
	 * @param xmlfile
	 *            (String) 文件全路径
	 * @param name
	 *            (String) 标签名
	 * @return (String) 标签值
	 */
	public static String getXMLTextByKey(String xmlfile, String name)
			throws XmlPullParserException, IOException {
		// The method returns "" when no element has that name. Unlike getXMLTextByKeyAndAttr,
		// parse and I/O errors are passed on to the caller.
		String tagValue = "";
		FileInputStream fis = new FileInputStream(xmlfile);
		try {
		XmlPullParser parser = android.util.Xml.newPullParser();
		// The input is decoded as UTF-8 whatever the file's declaration says.
		parser.setInput(fis, "UTF-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {

			case XmlPullParser.START_DOCUMENT:
				break;

			case XmlPullParser.START_TAG:
				String startTagName = parser.getName();
				// Names are compared without regard to case. Each match overwrites tagValue, so
				// the text of the last matching element wins. nextText throws if that element
				// contains child elements.
				if (startTagName.equalsIgnoreCase(name)) {
					tagValue = parser.nextText();
				}
				break;

			case XmlPullParser.END_TAG:
				break;
			}
			// After nextText the parser sits on the element's END_TAG, so next() moves past that
			// element.
			eventType = parser.next();
		}
		} finally {
			fis.close();
		}
		return tagValue;
	}

	/**
	 * 功能：取出xml的 name 标签，第一个属性值为 attribue 的标签内容
	 * 
	 * @param xmlfile
	 *            (String) 文件全路径
	 * @param name
	 *            (String) 标签名
	 * @param attribue
	 *            (String) 标签属性值
	 * @return (String) 标签值
	 */
	public static String getXMLTextByKeyAndAttr(String xmlfile, String name, String attribue) {
		// Every exception is caught, so a missing file, a parse error or no match all give "".
		String tagValue = "";

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(xmlfile);
			XmlPullParser parser = android.util.Xml.newPullParser();
			parser.setInput(fis, "UTF-8");
			
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
	
					case XmlPullParser.START_DOCUMENT:
						break;
	
					case XmlPullParser.START_TAG:
						String startTagName = parser.getName();
						if (name.equalsIgnoreCase(startTagName)) {
							// Only the value of the first attribute is compared, by position and
							// not by name, and without regard to case. For an element written by
							// addXMLFileNode, id is the only attribute, so a call with ("item",
							// "7") returns the text of <Item id="7">. An element with the right
							// name but no attributes makes getAttributeValue(0) throw, which ends
							// the scan and keeps whatever text was found before it.
							if (attribue.equalsIgnoreCase(parser.getAttributeValue(0))) {
								tagValue = parser.nextText();
							}
						}
						break;
						
					case XmlPullParser.END_TAG:
						break;
				}
				eventType = parser.next();
			}
			fis.close();

		} catch (Exception e) {

		} finally {
			// The finally block closes the stream when an exception skips the explicit close in
			// the try block.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}

		return tagValue;
	}

}
