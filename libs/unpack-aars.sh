#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in $1/aars (see unpack_aars.py).
set -e
rm -rf "$1/aar"
python3 "$(dirname "$0")/unpack_aars.py" "$1"
