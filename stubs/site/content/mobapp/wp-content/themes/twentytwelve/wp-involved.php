{
 "Get Involved": [
  {
   "involved-btn-title": "Involved 1",
   "involved-btn-description": "Involved button 1.",
   "involved-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/involved1-sml.png",
   "involved-btn-image-big": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/involved1-big.png"
  },
  {
   "involved-btn-title": "Involved 2",
   "involved-btn-description": "Involved button 2.",
   "involved-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/involved2-sml.png",
   "involved-btn-image-big": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/involved2-big.png"
  },
  {
   "involved-btn-title": "Involved 3",
   "involved-btn-description": "Involved button 3.",
   "involved-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/involved3-sml.png",
   "involved-btn-image-big": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/involved3-big.png"
  },
  {
   "involved-btn-title": "Involved 4",
   "involved-btn-description": "Involved button 4.",
   "involved-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/involved4-sml.png",
   "involved-btn-image-big": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/involved4-big.png"
  }
 ]
}
