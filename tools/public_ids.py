#!/usr/bin/env python3
"""Writes values/public.xml and values/ids.xml into OUT so that aapt gives every
resource defined under the RES folders the id that the committed R.java holds.

usage: public_ids.py R.java OUT RES [RES ...]
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "integer": "integer",
               "bool": "bool", "style": "style", "attr": "attr", "string-array": "array",
               "integer-array": "array", "array": "array", "plurals": "plurals", "drawable": "drawable"}


def read_r(path):
    ids, kind = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+) = (-?\d+);", line)
        if m and kind != "styleable":
            ids.setdefault(kind, {})[m.group(1)] = int(m.group(2)) & 0xffffffff
    return ids


def defined(res_dirs):
    found = set()
    for res in res_dirs:
        for sub in sorted(os.listdir(res)):
            folder = os.path.join(res, sub)
            kind = sub.split("-")[0]
            for name in sorted(os.listdir(folder)):
                if kind != "values":
                    found.add((kind, name.split(".")[0]))
                    continue
                for el in ET.parse(os.path.join(folder, name)).getroot():
                    tag, key = el.tag, el.get("name")
                    if tag == "declare-styleable":
                        found.update(("attr", a.get("name")) for a in el if not a.get("name").startswith("android:"))
                    elif tag == "item":
                        found.add((el.get("type"), key))
                    elif tag in VALUE_TYPES:
                        found.add((VALUE_TYPES[tag], key))
    return found


def main():
    r_java, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
    ids = read_r(r_java)
    found = defined(res_dirs)
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values", "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for name in sorted(ids.get("id", {})):
            f.write('  <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")
    found.update(("id", n) for n in ids.get("id", {}))
    with open(os.path.join(out, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for kind, name in sorted(found):
            value = ids.get(kind, {}).get(name.replace(".", "_"))
            if value is not None:
                f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
        f.write("</resources>\n")


if __name__ == "__main__":
    main()
