/* STAND-IN for the document viewer's scripts, which can't be had here.
 * Plain viewer helpers for the preview pages: reads the file named by ?file=, unzips the parts of
 * an Office Open XML document (docx, pptx, xlsx) and shows their text. No styling, no images. */
(function (global) {
  function fileParam() {
    var m = /[?&]file=([^&]*)/.exec(location.search);
    return m ? decodeURIComponent(m[1]) : null;
  }

  function readBytes(url, done, fail) {
    var xhr = new XMLHttpRequest();
    xhr.open('GET', url, true);
    xhr.responseType = 'arraybuffer';
    xhr.onload = function () {
      if (xhr.response && (xhr.status === 0 || xhr.status === 200)) done(new Uint8Array(xhr.response));
      else fail('无法读取文件');
    };
    xhr.onerror = function () { fail('无法读取文件'); };
    xhr.send();
  }

  /* Central directory of a zip: name -> {method, size, offset}. */
  function zipEntries(b) {
    var dv = new DataView(b.buffer, b.byteOffset, b.byteLength), eocd = -1;
    for (var i = b.length - 22; i >= Math.max(0, b.length - 65557); i--) {
      if (dv.getUint32(i, true) === 0x06054b50) { eocd = i; break; }
    }
    if (eocd < 0) throw new Error('不是有效的文档文件');
    var count = dv.getUint16(eocd + 10, true), p = dv.getUint32(eocd + 16, true), out = {};
    for (var n = 0; n < count; n++) {
      var method = dv.getUint16(p + 10, true), size = dv.getUint32(p + 20, true);
      var nameLen = dv.getUint16(p + 28, true), extraLen = dv.getUint16(p + 30, true);
      var commentLen = dv.getUint16(p + 32, true), offset = dv.getUint32(p + 42, true);
      var name = new TextDecoder().decode(b.subarray(p + 46, p + 46 + nameLen));
      out[name] = { method: method, size: size, offset: offset };
      p += 46 + nameLen + extraLen + commentLen;
    }
    return out;
  }

  function readEntry(b, e) {
    var dv = new DataView(b.buffer, b.byteOffset, b.byteLength);
    var start = e.offset + 30 + dv.getUint16(e.offset + 26, true) + dv.getUint16(e.offset + 28, true);
    var data = b.subarray(start, start + e.size);
    if (e.method === 0) return Promise.resolve(new TextDecoder().decode(data));
    var stream = new Blob([data]).stream().pipeThrough(new DecompressionStream('deflate-raw'));
    return new Response(stream).text();
  }

  function xml(text) { return new DOMParser().parseFromString(text, 'application/xml'); }

  /* Text of each paragraph element (localName pName) made of its text runs (localName tName). */
  function paragraphs(doc, pName, tName) {
    var out = [], ps = doc.getElementsByTagName('*');
    for (var i = 0; i < ps.length; i++) {
      if (ps[i].localName !== pName) continue;
      var ts = ps[i].getElementsByTagName('*'), s = '';
      for (var j = 0; j < ts.length; j++) if (ts[j].localName === tName) s += ts[j].textContent;
      out.push(s);
    }
    return out;
  }

  function show(title, blocks) {
    document.getElementById('title').textContent = title;
    var body = document.getElementById('content');
    body.innerHTML = '';
    blocks.forEach(function (block) {
      var div = document.createElement('div');
      div.className = 'block';
      if (block.heading) {
        var h = document.createElement('h3');
        h.textContent = block.heading;
        div.appendChild(h);
      }
      (block.lines || []).forEach(function (line) {
        var p = document.createElement('p');
        p.textContent = line;
        div.appendChild(p);
      });
      if (block.table) div.appendChild(block.table);
      body.appendChild(div);
    });
  }

  function fail(msg) {
    document.getElementById('content').innerHTML = '';
    var p = document.createElement('p');
    p.className = 'error';
    p.textContent = msg;
    document.getElementById('content').appendChild(p);
  }

  /* Loads the ?file= document and hands (bytes, entries, fileName) to render. */
  function open(render) {
    var url = fileParam();
    if (!url) { fail('没有要显示的文件'); return; }
    var name = url.substring(url.lastIndexOf('/') + 1);
    document.getElementById('title').textContent = name;
    readBytes(url, function (bytes) {
      try {
        Promise.resolve(render(bytes, zipEntries(bytes), name)).catch(function (e) { fail('文件解析失败：' + e.message); });
      } catch (e) { fail('文件解析失败：' + e.message); }
    }, fail);
  }

  global.OoxmlView = { open: open, readEntry: readEntry, xml: xml, paragraphs: paragraphs, show: show, fail: fail, fileParam: fileParam };
})(window);
