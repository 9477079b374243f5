#!/usr/bin/env python3
"""Unpacks the classes.jar of every AAR in AARS into OUT, so Maven's class path
(which leaves AARs out) gets their classes. usage: aar_classes.py AARS OUT"""
import io
import os
import sys
import zipfile

aars, out = sys.argv[1], sys.argv[2]
for name in sorted(os.listdir(aars)):
    if name.endswith(".aar"):
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            if "classes.jar" in aar.namelist():
                with zipfile.ZipFile(io.BytesIO(aar.read("classes.jar"))) as jar:
                    jar.extractall(out, [n for n in jar.namelist() if n.endswith(".class")])
