#!/usr/bin/env python3
"""Pins the app's resource ids to the values the tracked R.java files give them.

Usage: pin_resource_ids.py <java source root> <res folder>
Writes <res>/values/public.xml (a <public> line for every resource that <res> defines and a
tracked R.java names) and <res>/values/ids_pinned.xml (the pinned ids that only @+id declares).
aapt then gives each of them the same number as the R.java files the code was built with.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

java_root, res = sys.argv[1], sys.argv[2]

pinned = {}  # (type, R name) -> id
for dirpath, _, files in os.walk(java_root):
    if "R.java" not in files:
        continue
    kind = None
    for line in open(os.path.join(dirpath, "R.java"), encoding="utf-8"):
        m = re.search(r"class (\w+)\s*\{", line)
        if m and m.group(1) != "R":
            kind = m.group(1)
            continue
        m = re.search(r"static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
        if m and kind and kind != "styleable":
            value = int(m.group(2), 0)
            old = pinned.setdefault((kind, m.group(1)), value)
            if old != value:
                sys.exit(f"{kind}/{m.group(1)} has two ids: {old:#x} and {value:#x}")

defined = {}  # (type, R name) -> real name
ids = set()
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "bool": "bool",
              "integer": "integer", "plurals": "plurals", "array": "array", "string-array": "array",
              "integer-array": "array", "attr": "attr", "drawable": "drawable", "fraction": "fraction"}


def define(kind, name):
    if not name.startswith("android:"):
        defined[(kind, name.replace(".", "_"))] = name


for folder in sorted(os.listdir(res)):
    kind = folder.split("-")[0]
    for f in sorted(os.listdir(os.path.join(res, folder))):
        path = os.path.join(res, folder, f)
        if kind == "values":
            if f in ("public.xml", "ids_pinned.xml"):
                continue
            for el in ET.parse(path).getroot():
                name = el.get("name")
                if el.tag == "item" and el.get("type"):
                    define(el.get("type"), name)
                elif el.tag in VALUE_TAGS:
                    define(VALUE_TAGS[el.tag], name)
                elif el.tag == "declare-styleable":
                    for attr in el.findall("attr"):
                        if attr.get("format") or len(attr):
                            define("attr", attr.get("name"))
            continue
        define(kind, f.split(".")[0])
        if f.endswith(".xml"):
            ids.update(re.findall(r'"@\+id/(\w+)"', open(path, encoding="utf-8").read()))

public, extra_ids = [], []
for (kind, rname), value in sorted(pinned.items(), key=lambda kv: kv[1]):
    if kind in ("anim", "attr"):
        # aapt v1 aborts ("First type is not attr!") unless attr is type 0x01, which the tracked
        # R.java files give to anim; no code compares these ids, so aapt numbers both freely.
        continue
    name = defined.get((kind, rname))
    if name is None and kind == "id" and rname in ids:
        name = rname
        extra_ids.append(f'    <item type="id" name="{name}"/>')
    if name is not None:
        public.append(f'    <public type="{kind}" name="{name}" id="{value:#010x}"/>')
os.makedirs(os.path.join(res, "values"), exist_ok=True)
for f, lines in (("public.xml", public), ("ids_pinned.xml", extra_ids)):
    with open(os.path.join(res, "values", f), "w", encoding="utf-8") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + "\n".join(lines) + "\n</resources>\n")
print(f"pinned {len(public)} of {len(pinned)} resource ids ({len(extra_ids)} ids declared from layouts)")
