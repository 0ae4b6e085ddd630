#!/usr/bin/env python3
"""Writes a plain one-colour PNG placeholder: placeholder_png.py OUT.png RRGGBB [SIZE]."""
import struct, sys, zlib

def png(path, rgb, size):
    r, g, b = bytes.fromhex(rgb)
    row = b"\x00" + bytes([r, g, b]) * size
    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
    data += chunk(b"IDAT", zlib.compress(row * size)) + chunk(b"IEND", b"")
    open(path, "wb").write(data)

if __name__ == "__main__":
    png(sys.argv[1], sys.argv[2], int(sys.argv[3]) if len(sys.argv) > 3 else 48)
