#!/usr/bin/env bash
# The start command: builds the app and launches MainActivity in Robolectric (its host here) against
# the stand-in data server (StartApp; the test command does not run it).
cd "$(dirname "$0")/.." && exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
