#!/usr/bin/env bash
# The start: builds the app, starts the API stand-in on 127.0.0.1, points the app at it and runs the
# launcher activity under Robolectric; prints the screen's texts and writes target/start.png.
# With a seeded adviser's phone number as argument, it also logs in with the code the stand-in logs.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test-compile exec:exec@start -Dstart.phone="${1:-}"
