#!/usr/bin/env python3
"""Stand-in for the product registration server that com.ibm.lexington.prt.Driver calls.

Listens on 127.0.0.1 only. The tool reaches it as an HTTP proxy (java -Dhttp.proxyHost=127.0.0.1
-Dhttp.proxyPort=PORT), so the address the code names is never contacted. Each request's query
is appended to the log file, one line a request, and the answer is result1=Success.

usage: server.py PORT LOGFILE
"""
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        query = urlsplit(self.path).query
        with open(sys.argv[2], "a", encoding="utf-8") as log:
            log.write(query + "\n")
        body = b"result1=Success\n"
        self.send_response(200)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("registration stand-in listening on 127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()
