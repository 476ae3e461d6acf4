{
 "Get Connected": [
  {
   "connected-btn-title": "Connected 1",
   "connected-btn-description": "Connected button 1.",
   "connected-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/connected1-sml.png",
   "connected-btn-image-big": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/connected1-big.png"
  },
  {
   "connected-btn-title": "Connected 2",
   "connected-btn-description": "Connected button 2.",
   "connected-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/connected2-sml.png",
   "connected-btn-image-big": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/connected2-big.png"
  },
  {
   "connected-btn-title": "Connected 3",
   "connected-btn-description": "Connected button 3.",
   "connected-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/connected3-sml.png",
   "connected-btn-image-big": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/connected3-big.png"
  },
  {
   "connected-btn-title": "Connected 4",
   "connected-btn-description": "Connected button 4.",
   "connected-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/connected4-sml.png",
   "connected-btn-image-big": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/connected4-big.png"
  }
 ]
}
