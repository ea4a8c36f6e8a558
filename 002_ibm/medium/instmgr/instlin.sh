#!/bin/sh
# Sample install script of the sample install medium: the launchpad's Install runs it
# (setting installLIN). It notes the installation beside itself.
cd "$(dirname "$0")" || exit 1
echo "Acme Suite installed from $(cd .. && pwd) on $(date)" >> install.log
